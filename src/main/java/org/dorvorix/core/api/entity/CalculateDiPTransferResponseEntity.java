/*
 * Mutable Gson model of a calculation result. Each of its twelve properties has a getter and
 * setter whose names and types match the getters of CalculateBankTransferResponseEntity and
 * CalculateMoveMyFundsResponseEntity, so a copy by property name fills every field. Fields missing
 * from the source JSON stay null, and code reading this type sees the same fields whichever source
 * filled it.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amounts, currencies and FX data of a DiP transfer calculation. The bank, move-my-funds and create
 * responses are copied into this type by TransmorphUtils, so it carries setters as well.
 */
public class CalculateDiPTransferResponseEntity {

    /**
     * Amounts are Long, so a fractional JSON number fails to parse rather than being truncated.
     */
    @SerializedName("srcAmount")
    @Expose
    private Long srcAmount;
    @SerializedName("srcCurrencyId")
    @Expose
    private Long srcCurrencyId;
    /**
     * The fee has its own amount and currency-id fields, kept apart from srcAmount and
     * srcCurrencyId; nothing here adds or converts them.
     */
    @SerializedName("srcFeeAmount")
    @Expose
    private Long srcFeeAmount;
    @SerializedName("srcFeeCurrencyId")
    @Expose
    private Long srcFeeCurrencyId;
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    /**
     * A String stored as received, with no check on its value.
     */
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;
    @SerializedName("fxCalcId")
    @Expose
    private Long fxCalcId;
    /**
     * Both rates are Double and stored as received; nothing here checks that one is the inverse of
     * the other.
     */
    @SerializedName("dipFXRate")
    @Expose
    private Double dipFXRate;
    @SerializedName("dipFXRateRev")
    @Expose
    private Double dipFXRateRev;
    /**
     * Boxed Boolean, null when the key is missing. The getter and setter keep the is-prefix, so
     * the bean property name is isEnoughFunds and matches the source types.
     */
    @SerializedName("isEnoughFunds")
    @Expose
    private Boolean isEnoughFunds;
    /**
     * Status is a free-form String; this class enforces no set of allowed values.
     */
    @SerializedName("status")
    @Expose
    private String status;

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

    public String getFxFixedSide() {
        return fxFixedSide;
    }

    public void setFxFixedSide(String fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }

    public Long getFxCalcId() {
        return fxCalcId;
    }

    public void setFxCalcId(Long fxCalcId) {
        this.fxCalcId = fxCalcId;
    }

    public Double getDipFXRate() {
        return dipFXRate;
    }

    public void setDipFXRate(Double dipFXRate) {
        this.dipFXRate = dipFXRate;
    }

    public Double getDipFXRateRev() {
        return dipFXRateRev;
    }

    public void setDipFXRateRev(Double dipFXRateRev) {
        this.dipFXRateRev = dipFXRateRev;
    }

    public Boolean getIsEnoughFunds() {
        return isEnoughFunds;
    }

    public void setIsEnoughFunds(Boolean isEnoughFunds) {
        this.isEnoughFunds = isEnoughFunds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
