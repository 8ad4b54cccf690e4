package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank transfer variant of the source account request, filled by TransmorphUtils from the DiP one.
 */
public class LoadAccountsForBankTransferRequestEntity {

    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    public void setFxFixedSide(String fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }
}
