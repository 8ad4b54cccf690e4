/*
 * Read-only Gson model of a move-my-funds calculation result, filled from JSON by reflection, with
 * twelve getters and no setters. It has the same fields as CalculateBankTransferResponseEntity.
 * Each getter pairs by name and type with a setter of CalculateDiPTransferResponseEntity, so all
 * twelve values move across in a copy by property name.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Move-my-funds calculation result, read by converting it into CalculateDiPTransferResponseEntity.
 */
public class CalculateMoveMyFundsResponseEntity {

    /**
     * Amounts are whole Long values. A missing key leaves null, so unboxing needs a null check.
     */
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
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;
    @SerializedName("fxCalcId")
    @Expose
    private Long fxCalcId;
    /**
     * Rates are Double and can carry fractions that the Long amounts cannot.
     */
    @SerializedName("dipFXRate")
    @Expose
    private Double dipFXRate;
    @SerializedName("dipFXRateRev")
    @Expose
    private Double dipFXRateRev;
    /**
     * Boxed Boolean that can be null. Boolean.TRUE.equals avoids the NullPointerException that
     * unboxing null would throw.
     */
    @SerializedName("isEnoughFunds")
    @Expose
    private Boolean isEnoughFunds;
    @SerializedName("status")
    @Expose
    private String status;

    public Long getSrcAmount() {
        return srcAmount;
    }

    public Long getSrcCurrencyId() {
        return srcCurrencyId;
    }

    public Long getSrcFeeAmount() {
        return srcFeeAmount;
    }

    public Long getSrcFeeCurrencyId() {
        return srcFeeCurrencyId;
    }

    public Long getDstAmount() {
        return dstAmount;
    }

    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    public String getFxFixedSide() {
        return fxFixedSide;
    }

    public Long getFxCalcId() {
        return fxCalcId;
    }

    public Double getDipFXRate() {
        return dipFXRate;
    }

    public Double getDipFXRateRev() {
        return dipFXRateRev;
    }

    public Boolean getIsEnoughFunds() {
        return isEnoughFunds;
    }

    public String getStatus() {
        return status;
    }
}
