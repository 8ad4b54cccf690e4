/*
 * Holds the body of a DiP transfer create call as Gson-mapped fields, each with a getter and
 * setter so the whole object can be copied one field at a time. Unlike the response types it has
 * no status or nested account, but it adds a free-text note. Fields that are never set stay null,
 * and with Gson's default settings they are dropped from the JSON rather than sent as null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request that creates a DiP transfer payment. It starts as a copy of the calculation request and is
 * itself copied into the bank and move-my-funds create requests.
 */
public class CreateDipTransferPaymentRequestEntity {

    /**
     * Boxed types throughout let a field be left unset, whereas a primitive would always be sent,
     * as zero or false.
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
    /**
     * The destination id is a String here while every other id in this class is a Long, so it
     * cannot go into a Long id field without a conversion.
     */
    @SerializedName("dstId")
    @Expose
    private String dstId;
    @SerializedName("fxCalcId")
    @Expose
    private Long fxCalcId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;
    @SerializedName("isEnoughFunds")
    @Expose
    private Boolean isEnoughFunds;
    /**
     * The source amount and the fee are separate fields, each with its own currency id, so a total
     * across them only makes sense when the two ids match.
     */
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
     * Uses the same transactionId key as the create responses, so a value from a reply can be set
     * here unchanged.
     */
    @SerializedName("transactionId")
    @Expose
    private Long transactionId;
    /**
     * Free text sent as given; this class sets no length or content limit.
     */
    @SerializedName("note")
    @Expose
    private String note;

    public Double getDipFXRate() {
        return dipFXRate;
    }

    public void setDipFXRate(Double dipFXRate) {
        this.dipFXRate = dipFXRate;
    }

    public Boolean getDipFXRateChanged() {
        return dipFXRateChanged;
    }

    public void setDipFXRateChanged(Boolean dipFXRateChanged) {
        this.dipFXRateChanged = dipFXRateChanged;
    }

    public Long getDstAmount() {
        return dstAmount;
    }

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    public String getDstId() {
        return dstId;
    }

    public void setDstId(String dstId) {
        this.dstId = dstId;
    }

    public Long getFxCalcId() {
        return fxCalcId;
    }

    public void setFxCalcId(Long fxCalcId) {
        this.fxCalcId = fxCalcId;
    }

    public String getFxFixedSide() {
        return fxFixedSide;
    }

    public void setFxFixedSide(String fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }

    public Boolean getIsEnoughFunds() {
        return isEnoughFunds;
    }

    public void setIsEnoughFunds(Boolean isEnoughFunds) {
        this.isEnoughFunds = isEnoughFunds;
    }

    public Long getSrcAccountId() {
        return srcAccountId;
    }

    public void setSrcAccountId(Long srcAccountId) {
        this.srcAccountId = srcAccountId;
    }

    public Long getSrcAmount() {
        return srcAmount;
    }

    public void setSrcAmount(Long srcAmount) {
        this.srcAmount = srcAmount;
    }

    public Long getSrcCurrencyId() {
        return srcCurrencyId;
    }

    public void setSrcCurrencyId(Long srcCurrencyId) {
        this.srcCurrencyId = srcCurrencyId;
    }

    public Long getSrcFeeAmount() {
        return srcFeeAmount;
    }

    public void setSrcFeeAmount(Long srcFeeAmount) {
        this.srcFeeAmount = srcFeeAmount;
    }

    public Long getSrcFeeCurrencyId() {
        return srcFeeCurrencyId;
    }

    public void setSrcFeeCurrencyId(Long srcFeeCurrencyId) {
        this.srcFeeCurrencyId = srcFeeCurrencyId;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
