package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request to compute a DiP transfer request (money asked from a pal).
 */
public class ComputeRequestDipTransferRequestEntity {

    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }
}
