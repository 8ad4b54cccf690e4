/*
 * Read-only reply: Gson sets the private fields by reflection, so only getters are needed. It
 * carries the same amount, currency, rate and fee keys as the DiP create response but no dstId,
 * and it adds a destination account. Any key the reply omits leaves its field null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a move-my-funds payment. Both accounts are returned; the amounts are read by converting
 * it into the DiP create response.
 */
public class CreateMoveMyFundsPaymentResponseEntity {

    @SerializedName("srcAccount")
    @Expose
    private SrcAccount srcAccount;
    /**
     * A plain text status, stored as received.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("transactionId")
    @Expose
    private Long transactionId;
    /**
     * Double, and null when the reply has no rate.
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
    /**
     * Currency ids are Long, matching the ids in the DiP types.
     */
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("fxCalcId")
    @Expose
    private Long fxCalcId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;
    /**
     * Boxed, so an absent key reads as null; compare it with Boolean.TRUE to avoid an unboxing
     * error.
     */
    @SerializedName("isEnoughFunds")
    @Expose
    private Boolean isEnoughFunds;
    @SerializedName("srcAccountId")
    @Expose
    private Long srcAccountId;
    /**
     * Long amounts, so Gson refuses fractional JSON numbers such as 3.5 for them and fails the
     * parse.
     */
    @SerializedName("srcAmount")
    @Expose
    private Long srcAmount;
    @SerializedName("srcCurrencyId")
    @Expose
    private Long srcCurrencyId;
    /**
     * The fee's currency is its own field and may differ from srcCurrencyId.
     */
    @SerializedName("srcFeeAmount")
    @Expose
    private Long srcFeeAmount;
    @SerializedName("srcFeeCurrencyId")
    @Expose
    private Long srcFeeCurrencyId;
    /**
     * Uses the SrcAccount type for the destination too, so both sides share one account shape.
     */
    @SerializedName("dstAccount")
    @Expose
    private SrcAccount dstAccount;

    public SrcAccount getSrcAccount() {
        return srcAccount;
    }

    public String getStatus() {
        return status;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public Double getDipFXRate() {
        return dipFXRate;
    }

    public Boolean getDipFXRateChanged() {
        return dipFXRateChanged;
    }

    public Long getDstAmount() {
        return dstAmount;
    }

    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    public Long getFxCalcId() {
        return fxCalcId;
    }

    public String getFxFixedSide() {
        return fxFixedSide;
    }

    public Boolean getIsEnoughFunds() {
        return isEnoughFunds;
    }

    public Long getSrcAccountId() {
        return srcAccountId;
    }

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

    public SrcAccount getDstAccount() {
        return dstAccount;
    }
}
