package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseDailyLimit {

    /**
     * Gets the value of the ccyId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("ccyId")
    private Long ccyId;
    /**
     * Gets the value of the ccySymbol property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("ccySymbol")
    private String ccySymbol;
    /**
     * Gets the value of the maxAmount property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("maxAmount")
    private Long maxAmount;
    /**
     * Gets the value of the limitAmount property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("limitAmount")
    private Long limitAmount;
    /**
     * Gets the value of the usageAmount property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("usageAmount")
    private Long usageAmount;
    /**
     * Gets the value of the availableAmount property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("availableAmount")
    private Long availableAmount;


    /**
     * Gets the value of the ccyId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getCcyId() {
        return ccyId;
    }

    /**
     * Sets the value of the ccyId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setCcyId(Long value) {
        this.ccyId = value;
    }

    /**
     * Gets the value of the ccySymbol property.
     * @return possible object is
     * {@link String }
     */
    public String getCcySymbol() {
        return ccySymbol;
    }

    /**
     * Sets the value of the ccySymbol property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setCcySymbol(String value) {
        this.ccySymbol = value;
    }

    /**
     * Gets the value of the maxAmount property.
     * @return possible object is
     * {@link Long }
     */
    public Long getMaxAmount() {
        // May be null. Unboxing it in arithmetic throws NullPointerException, so check before
        // comparing amounts.
        return maxAmount;
    }

    /**
     * Sets the value of the maxAmount property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setMaxAmount(Long value) {
        this.maxAmount = value;
    }

    /**
     * Gets the value of the limitAmount property.
     * @return possible object is
     * {@link Long }
     */
    public Long getLimitAmount() {
        return limitAmount;
    }

    /**
     * Sets the value of the limitAmount property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setLimitAmount(Long value) {
        this.limitAmount = value;
    }

    /**
     * Gets the value of the usageAmount property.
     * @return possible object is
     * {@link Long }
     */
    public Long getUsageAmount() {
        return usageAmount;
    }

    /**
     * Sets the value of the usageAmount property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setUsageAmount(Long value) {
        this.usageAmount = value;
    }

    /**
     * Gets the value of the availableAmount property.
     * @return possible object is
     * {@link Long }
     */
    public Long getAvailableAmount() {
        return availableAmount;
    }

    /**
     * Sets the value of the availableAmount property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setAvailableAmount(Long value) {
        this.availableAmount = value;
    }

    @Override
    public String toString() {
        // Reflection lists every field, so fields added later appear without edits here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Must append the same six fields as equals. A field compared there but missing here would
        // let equal objects hash differently.
        return new HashCodeBuilder().append(ccyId).append(ccySymbol).append(maxAmount).append(limitAmount).append(usageAmount).append(availableAmount).toHashCode();
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        // Uses instanceof, not getClass, so a subclass with equal fields compares equal. Null
        // fails the test.
        if (!(rhs instanceof PurchaseDailyLimit)) {
            return false;
        }
        PurchaseDailyLimit rhsA = ((PurchaseDailyLimit) rhs);
        // Two null amounts are equal, but null and 0 are not.
        return new EqualsBuilder().append(ccyId, rhsA.ccyId).append(ccySymbol, rhsA.ccySymbol).append(maxAmount, rhsA.maxAmount).append(limitAmount, rhsA.limitAmount).append(usageAmount, rhsA.usageAmount).append(availableAmount, rhsA.availableAmount).isEquals();
    }

}
