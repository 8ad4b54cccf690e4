/*
 * Reply body read from JSON by Gson into one mutable object. It carries the destination name,
 * amount, currency and QR code fields, and two Double values dipFXRate and dipFXRateRev with a
 * changed flag. It also carries a fixed-side string, two funds-check flags, the source account and
 * currency, a fee amount and its currency, a status string and a list of SuitableAccount entries.
 * Getters return fields as stored, and equals and hashCode cover all sixteen fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SetupSourceForPaymentRequestResponseEntity {

    @SerializedName("destName")
    @Expose
    private String destName;

    /**
     * Gson reads a JSON number into this Double. A missing key leaves it null, so unboxing it into
     * a double throws NullPointerException.
     */
    @SerializedName("dipFXRate")
    @Expose
    private Double dipFXRate;

    /**
     * Three-state: null when the key is absent, otherwise true or false.
     */
    @SerializedName("dipFXRateChanged")
    @Expose
    private Boolean dipFXRateChanged;

    @SerializedName("dipFXRateRev")
    @Expose
    private Double dipFXRateRev;

    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;

    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;

    /**
     * Kept as a raw String; no allowed values are checked here.
     */
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;

    /**
     * Gson fills this through the field key isEnoughFunds and does not use getters, so the name
     * getIsEnoughFunds has no effect on mapping.
     */
    @SerializedName("isEnoughFunds")
    @Expose
    private Boolean isEnoughFunds;

    @SerializedName("isFeeEnoughFunds")
    @Expose
    private Boolean isFeeEnoughFunds;

    @SerializedName("qrCode")
    @Expose
    private String qrCode;

    /**
     * A Long here, so a JSON value that is not a number fails Gson parsing.
     */
    @SerializedName("srcAccountId")
    @Expose
    private Long srcAccountId;

    @SerializedName("srcCurrencyId")
    @Expose
    private Long srcCurrencyId;

    /**
     * Held in the same Long form as dstAmount; no unit or scale is applied in this class.
     */
    @SerializedName("srcFeeAmount")
    @Expose
    private Long srcFeeAmount;

    @SerializedName("srcFeeCurrencyId")
    @Expose
    private Long srcFeeCurrencyId;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Starts empty, so a reply without the key still gives an empty list through the no-arg
     * constructor. An explicit JSON null replaces it with null.
     */
    @SerializedName("suitableAccounts")
    @Expose
    private List<SuitableAccount> suitableAccounts = new ArrayList<SuitableAccount>();

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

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

    public Double getDipFXRateRev() {
        return dipFXRateRev;
    }

    public void setDipFXRateRev(Double dipFXRateRev) {
        this.dipFXRateRev = dipFXRateRev;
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

    public Boolean getIsEnoughFunds() {
        return isEnoughFunds;
    }

    public void setIsEnoughFunds(Boolean isEnoughFunds) {
        this.isEnoughFunds = isEnoughFunds;
    }

    public Boolean getIsFeeEnoughFunds() {
        return isFeeEnoughFunds;
    }

    public void setIsFeeEnoughFunds(Boolean isFeeEnoughFunds) {
        this.isFeeEnoughFunds = isFeeEnoughFunds;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Long getSrcAccountId() {
        return srcAccountId;
    }

    public void setSrcAccountId(Long srcAccountId) {
        this.srcAccountId = srcAccountId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the live list, so callers that modify it change this object's equals and hashCode
     * results.
     */
    public List<SuitableAccount> getSuitableAccounts() {
        return suitableAccounts;
    }

    public void setSuitableAccounts(List<SuitableAccount> suitableAccounts) {
        this.suitableAccounts = suitableAccounts;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // reflectionToString lists every field, including the whole suitableAccounts list through
        // each element's toString.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // All sixteen fields are hashed in declaration order. Doubles contribute through
        // Double.hashCode, so 0.0 and -0.0 hash differently.
        return new HashCodeBuilder().append(destName)
            .append(dipFXRate)
            .append(dipFXRateChanged)
            .append(dipFXRateRev)
            .append(dstAmount)
            .append(dstCurrencyId)
            .append(fxFixedSide)
            .append(isEnoughFunds)
            .append(isFeeEnoughFunds)
            .append(qrCode)
            .append(srcAccountId)
            .append(srcCurrencyId)
            .append(srcFeeAmount)
            .append(srcFeeCurrencyId)
            .append(status)
            .append(suitableAccounts)
            .toHashCode();
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof returns false for null, so equals(null) is false without a separate check.
        if ((other instanceof SetupSourceForPaymentRequestResponseEntity) == false) {
            return false;
        }
        SetupSourceForPaymentRequestResponseEntity rhs = ((SetupSourceForPaymentRequestResponseEntity) other);
        // Doubles are compared with Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
        // The list is compared element by element in order.
        return new EqualsBuilder().append(destName, rhs.destName)
            .append(dipFXRate, rhs.dipFXRate)
            .append(dipFXRateChanged, rhs.dipFXRateChanged)
            .append(dipFXRateRev, rhs.dipFXRateRev)
            .append(dstAmount, rhs.dstAmount)
            .append(dstCurrencyId, rhs.dstCurrencyId)
            .append(fxFixedSide, rhs.fxFixedSide)
            .append(isEnoughFunds, rhs.isEnoughFunds)
            .append(isFeeEnoughFunds, rhs.isFeeEnoughFunds)
            .append(qrCode, rhs.qrCode)
            .append(srcAccountId, rhs.srcAccountId)
            .append(srcCurrencyId, rhs.srcCurrencyId)
            .append(srcFeeAmount, rhs.srcFeeAmount)
            .append(srcFeeCurrencyId, rhs.srcFeeCurrencyId)
            .append(status, rhs.status)
            .append(suitableAccounts, rhs.suitableAccounts)
            .isEquals();
    }

}
