/*
 * Holds a destination-side set of transfer figures as a mutable bean that Gson fills from JSON. It
 * has a destination name, account id, amount and its currency id, a fee amount with its own
 * currency id, the fxFixedSide string, two Boolean funds flags and a free-text note. Amounts are
 * Longs stored exactly as received. Nothing here converts between the amount and fee currencies or
 * checks that the funds flags agree with the amounts. Equality and hashing span all ten fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CompleteReceiveFaceToFaceRequestEntity {

    @Expose
    @SerializedName("destName")
    private String destName;
    @Expose
    @SerializedName("dstAccountId")
    private Long dstAccountId;
    @Expose
    @SerializedName("dstAmount")
    private Long dstAmount;
    /**
     * The amount and the fee each carry a separate currency id, so the two values may be in
     * different units. Summing dstAmount and dstFeeAmount without checking both ids could mix
     * currencies.
     */
    @Expose
    @SerializedName("dstCurrencyId")
    private Long dstCurrencyId;
    @Expose
    @SerializedName("dstFeeAmount")
    private Long dstFeeAmount;
    @Expose
    @SerializedName("dstFeeCurrencyId")
    private Long dstFeeCurrencyId;
    /**
     * fxFixedSide is a plain String with no set of allowed values enforced here.
     */
    @Expose
    @SerializedName("fxFixedSide")
    private String fxFixedSide;
    /**
     * Both funds flags have three states: true, false, or null when the key is absent. Unboxing
     * either one without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("isEnoughFunds")
    private Boolean isEnoughFunds;
    @Expose
    @SerializedName("isFeeEnoughFunds")
    private Boolean isFeeEnoughFunds;
    @Expose
    @SerializedName("note")
    private String note;

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public Long getDstAccountId() {
        return dstAccountId;
    }

    public void setDstAccountId(Long dstAccountId) {
        this.dstAccountId = dstAccountId;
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

    public Long getDstFeeAmount() {
        return dstFeeAmount;
    }

    public void setDstFeeAmount(Long dstFeeAmount) {
        this.dstFeeAmount = dstFeeAmount;
    }

    public Long getDstFeeCurrencyId() {
        return dstFeeCurrencyId;
    }

    public void setDstFeeCurrencyId(Long dstFeeCurrencyId) {
        this.dstFeeCurrencyId = dstFeeCurrencyId;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getIsFeeEnoughFunds() {
        return isFeeEnoughFunds;
    }

    public void setIsFeeEnoughFunds(Boolean isFeeEnoughFunds) {
        this.isFeeEnoughFunds = isFeeEnoughFunds;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes all ten fields in the same order equals compares them. Changing a field on an
        // object already stored in a hash set makes it unreachable there.
        return new HashCodeBuilder()
                .append(destName)
                .append(dstAccountId)
                .append(dstAmount)
                .append(dstCurrencyId)
                .append(dstFeeAmount)
                .append(dstFeeCurrencyId)
                .append(fxFixedSide)
                .append(isEnoughFunds)
                .append(note)
                .append(isFeeEnoughFunds)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this instanceof test. Matching null fields count as equal, and a
        // null against a value does not.
        if ((other instanceof CompleteReceiveFaceToFaceRequestEntity) == false) {
            return false;
        }
        CompleteReceiveFaceToFaceRequestEntity rhs = ((CompleteReceiveFaceToFaceRequestEntity) other);
        return new EqualsBuilder()
                .append(destName, rhs.destName)
                .append(dstAccountId, rhs.dstAccountId)
                .append(dstAmount, rhs.dstAmount)
                .append(dstCurrencyId, rhs.dstCurrencyId)
                .append(dstFeeAmount, rhs.dstFeeAmount)
                .append(dstFeeCurrencyId, rhs.dstFeeCurrencyId)
                .append(fxFixedSide, rhs.fxFixedSide)
                .append(isEnoughFunds, rhs.isEnoughFunds)
                .append(note, rhs.note)
                .append(isFeeEnoughFunds, rhs.isFeeEnoughFunds)
                .isEquals();
    }
}
