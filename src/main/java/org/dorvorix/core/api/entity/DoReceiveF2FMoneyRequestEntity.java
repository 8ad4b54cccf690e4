/*
 * Carries the request body for the DoReceiveF2FMoney call as a Gson-mapped bean. Its ten values
 * are a destination name, destination account, amount and currency ids, fee amount and fee
 * currency ids, an fxFixedSide string, two funds flags and a qrCode string. Gson reads and writes
 * the fields directly by their serialized names, and callers use the plain getters and setters.
 * toString, hashCode and equals all work over the same ten fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DoReceiveF2FMoneyRequestEntity {

    @SerializedName("destName")
    @Expose
    private String destName;
    /**
     * Wrapper types such as Long and Boolean stay null when the JSON key is absent, so callers
     * must null-check before unboxing.
     */
    @SerializedName("dstAccountId")
    @Expose
    private Long dstAccountId;
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("dstFeeAmount")
    @Expose
    private Long dstFeeAmount;
    @SerializedName("dstFeeCurrencyId")
    @Expose
    private Long dstFeeCurrencyId;
    @SerializedName("fxFixedSide")
    @Expose
    private String fxFixedSide;
    /**
     * Gson fills this field directly rather than through getIsEnoughFunds or setIsEnoughFunds, so
     * renaming the accessors does not change the JSON.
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
     * 
     * @return
     *     The destName
     */
    public String getDestName() {
        return destName;
    }

    /**
     * 
     * @param destName
     *     The destName
     */
    public void setDestName(String destName) {
        this.destName = destName;
    }

    /**
     * 
     * @return
     *     The dstAccountId
     */
    public Long getDstAccountId() {
        return dstAccountId;
    }

    /**
     * 
     * @param dstAccountId
     *     The dstAccountId
     */
    public void setDstAccountId(Long dstAccountId) {
        this.dstAccountId = dstAccountId;
    }

    /**
     * 
     * @return
     *     The dstAmount
     */
    public Long getDstAmount() {
        return dstAmount;
    }

    /**
     * 
     * @param dstAmount
     *     The dstAmount
     */
    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    /**
     * 
     * @return
     *     The dstCurrencyId
     */
    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    /**
     * 
     * @param dstCurrencyId
     *     The dstCurrencyId
     */
    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    /**
     * 
     * @return
     *     The dstFeeAmount
     */
    public Long getDstFeeAmount() {
        return dstFeeAmount;
    }

    /**
     * 
     * @param dstFeeAmount
     *     The dstFeeAmount
     */
    public void setDstFeeAmount(Long dstFeeAmount) {
        this.dstFeeAmount = dstFeeAmount;
    }

    /**
     * 
     * @return
     *     The dstFeeCurrencyId
     */
    public Long getDstFeeCurrencyId() {
        return dstFeeCurrencyId;
    }

    /**
     * 
     * @param dstFeeCurrencyId
     *     The dstFeeCurrencyId
     */
    public void setDstFeeCurrencyId(Long dstFeeCurrencyId) {
        this.dstFeeCurrencyId = dstFeeCurrencyId;
    }

    /**
     * 
     * @return
     *     The fxFixedSide
     */
    public String getFxFixedSide() {
        return fxFixedSide;
    }

    /**
     * 
     * @param fxFixedSide
     *     The fxFixedSide
     */
    public void setFxFixedSide(String fxFixedSide) {
        this.fxFixedSide = fxFixedSide;
    }

    /**
     * 
     * @return
     *     The isEnoughFunds
     */
    public Boolean getIsEnoughFunds() {
        return isEnoughFunds;
    }

    /**
     * 
     * @param isEnoughFunds
     *     The isEnoughFunds
     */
    public void setIsEnoughFunds(Boolean isEnoughFunds) {
        this.isEnoughFunds = isEnoughFunds;
    }

    /**
     * 
     * @return
     *     The isFeeEnoughFunds
     */
    public Boolean getIsFeeEnoughFunds() {
        return isFeeEnoughFunds;
    }

    /**
     * 
     * @param isFeeEnoughFunds
     *     The isFeeEnoughFunds
     */
    public void setIsFeeEnoughFunds(Boolean isFeeEnoughFunds) {
        this.isFeeEnoughFunds = isFeeEnoughFunds;
    }

    /**
     * 
     * @return
     *     The qrCode
     */
    public String getQrCode() {
        return qrCode;
    }

    /**
     * 
     * @param qrCode
     *     The qrCode
     */
    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * reflectionToString builds the text from every declared field by reflection, so a newly added
     * field shows up here without any edit.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal objects always get equal hash
     * codes. A field added to one of these methods must be added to the other.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(destName).append(dstAccountId).append(dstAmount).append(dstCurrencyId).append(dstFeeAmount).append(dstFeeCurrencyId).append(fxFixedSide).append(isEnoughFunds).append(isFeeEnoughFunds).append(qrCode).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same-reference shortcut skips all the field comparisons.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. An instance of a
        // subclass passes this check.
        if ((other instanceof DoReceiveF2FMoneyRequestEntity) == false) {
            return false;
        }
        DoReceiveF2FMoneyRequestEntity rhs = ((DoReceiveF2FMoneyRequestEntity) other);
        // EqualsBuilder compares each pair with null-safe equals, so two null fields count as
        // equal. For example, two requests with dstAmount 500 and all other fields equal match. If
        // one has qrCode null and the other an empty string, they do not.
        return new EqualsBuilder().append(destName, rhs.destName).append(dstAccountId, rhs.dstAccountId).append(dstAmount, rhs.dstAmount).append(dstCurrencyId, rhs.dstCurrencyId).append(dstFeeAmount, rhs.dstFeeAmount).append(dstFeeCurrencyId, rhs.dstFeeCurrencyId).append(fxFixedSide, rhs.fxFixedSide).append(isEnoughFunds, rhs.isEnoughFunds).append(isFeeEnoughFunds, rhs.isFeeEnoughFunds).append(qrCode, rhs.qrCode).isEquals();
    }

}
