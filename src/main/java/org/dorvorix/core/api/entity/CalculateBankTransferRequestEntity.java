/*
 * Gson request body with setters and no getters; Gson reads the private fields directly when it
 * serializes them. Its five calculation setters match getters of CalculateDiPTransferRequestEntity
 * by name and type, while dstId there has no counterpart here.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank transfer calculation request: the DiP calculation fields, copied over by TransmorphUtils, plus
 * the payee.
 */
public class CalculateBankTransferRequestEntity {

    @SerializedName("srcAccountId")
    @Expose
    private Long srcAccountId;
    @SerializedName("srcAmount")
    @Expose
    private Long srcAmount;
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;
    /**
     * Nothing in CalculateDiPTransferRequestEntity matches payeeId, so a copy by property name
     * leaves it null and it must be set separately. Gson by default omits null fields from the
     * JSON.
     */
    @SerializedName("payeeId")
    @Expose
    private Long payeeId;

    public void setSrcAccountId(Long srcAccountId) {
        this.srcAccountId = srcAccountId;
    }

    public void setSrcAmount(Long srcAmount) {
        this.srcAmount = srcAmount;
    }

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    public void setFxFixedSide(String fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }

    public void setPayeeId(Long payeeId) {
        this.payeeId = payeeId;
    }
}
