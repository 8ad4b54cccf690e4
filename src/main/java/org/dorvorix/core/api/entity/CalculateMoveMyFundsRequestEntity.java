/*
 * Gson request body with setters and no getters; Gson reads the private fields directly when it
 * serializes them. Five of its setters match getters of CalculateDiPTransferRequestEntity by name
 * and type.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Move-my-funds calculation request: the DiP calculation fields plus the destination account and the
 * card CVV.
 */
public class CalculateMoveMyFundsRequestEntity {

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
     * dstAccountId and cardCVV have no counterpart in the DiP request, so they stay null unless
     * set directly.
     */
    @SerializedName("dstAccountId")
    @Expose
    private Long dstAccountId;
    /**
     * A String keeps any leading zeros of the CVV, which a numeric type would drop.
     */
    @SerializedName("cardCVV")
    @Expose
    private String cardCVV;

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

    public void setDstAccountId(Long dstAccountId) {
        this.dstAccountId = dstAccountId;
    }

    public void setCardCVV(String cardCVV) {
        this.cardCVV = cardCVV;
    }
}
