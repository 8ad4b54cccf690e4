/*
 * Write-only request body with setters but no getters, because Gson reads the private fields by
 * reflection when serializing. It has the DiP create fields except the String dstId, and the
 * destination is a Long account id instead. Unset fields stay null and are omitted under Gson's
 * default settings.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Move-my-funds create request: the DiP create fields, copied over by TransmorphUtils, plus the
 * destination account and the card CVV.
 */
public class CreateMoveMyFundsPaymentRequestEntity {

    /**
     * Boxed Double, so a rate that is never set is omitted rather than sent as zero.
     */
    @SerializedName("dipFXRate")
    @Expose
    private Double dipFXRate;
    @SerializedName("dipFXRateChanged")
    @Expose
    private Boolean dipFXRateChanged;
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("fxCalcId")
    @Expose
    private Long fxCalcId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;
    @SerializedName("isEnoughFunds")
    @Expose
    private Boolean isEnoughFunds;
    @SerializedName("srcAccountId")
    @Expose
    private Long srcAccountId;
    @SerializedName("srcAmount")
    @Expose
    private Long srcAmount;
    @SerializedName("srcCurrencyId")
    @Expose
    private Long srcCurrencyId;
    @SerializedName("srcFeeAmount")
    @Expose
    private Long srcFeeAmount;
    @SerializedName("srcFeeCurrencyId")
    @Expose
    private Long srcFeeCurrencyId;
    /**
     * Long, so a transaction id copied from a DiP create request fits without conversion.
     */
    @SerializedName("transactionId")
    @Expose
    private Long transactionId;
    /**
     * Optional free text, and null leaves the key out of the body.
     */
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * A numeric account id, which takes the place that the String dstId holds in the DiP create
     * request.
     */
    @SerializedName("dstAccountId")
    @Expose
    private Long dstAccountId;
    /**
     * A String rather than a number, so leading zeros are kept.
     */
    @SerializedName("cardCVV")
    @Expose
    private String cardCVV;

    public void setDipFXRate(Double dipFXRate) {
        this.dipFXRate = dipFXRate;
    }

    public void setDipFXRateChanged(Boolean dipFXRateChanged) {
        this.dipFXRateChanged = dipFXRateChanged;
    }

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    public void setFxCalcId(Long fxCalcId) {
        this.fxCalcId = fxCalcId;
    }

    public void setFxFixedSide(String fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }

    public void setIsEnoughFunds(Boolean isEnoughFunds) {
        this.isEnoughFunds = isEnoughFunds;
    }

    public void setSrcAccountId(Long srcAccountId) {
        this.srcAccountId = srcAccountId;
    }

    public void setSrcAmount(Long srcAmount) {
        this.srcAmount = srcAmount;
    }

    public void setSrcCurrencyId(Long srcCurrencyId) {
        this.srcCurrencyId = srcCurrencyId;
    }

    public void setSrcFeeAmount(Long srcFeeAmount) {
        this.srcFeeAmount = srcFeeAmount;
    }

    public void setSrcFeeCurrencyId(Long srcFeeCurrencyId) {
        this.srcFeeCurrencyId = srcFeeCurrencyId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDstAccountId(Long dstAccountId) {
        this.dstAccountId = dstAccountId;
    }

    /**
     * Stores the value as given, with no format or length check.
     */
    public void setCardCVV(String cardCVV) {
        this.cardCVV = cardCVV;
    }
}
