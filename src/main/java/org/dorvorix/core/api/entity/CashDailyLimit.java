/*
 * Holds one set of limit figures as a mutable bean that Gson fills from JSON. Each field is marked
 * @Expose, and @SerializedName maps it to the JSON key of the same name. All six values are boxed,
 * so a key missing from the JSON leaves its field null rather than zero. Equality, hashing and the
 * string form all come from commons-lang builders over the same six fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CashDailyLimit {

    /**
     * Nothing here computes or checks any relation between availableAmount, limitAmount, maxAmount
     * and usageAmount, so the class stores whatever the JSON carries.
     */
    @Expose
    @SerializedName("availableAmount")
    private Long availableAmount;
    @Expose
    @SerializedName("ccyId")
    private Long ccyId;
    @Expose
    @SerializedName("ccySymbol")
    private String ccySymbol;
    @Expose
    @SerializedName("limitAmount")
    private Long limitAmount;
    @Expose
    @SerializedName("maxAmount")
    private Long maxAmount;
    @Expose
    @SerializedName("usageAmount")
    private Long usageAmount;

    public Long getCcyId() {
        return ccyId;
    }

    public void setCcyId(Long ccyId) {
        this.ccyId = ccyId;
    }

    public String getCcySymbol() {
        return ccySymbol;
    }

    public void setCcySymbol(String ccySymbol) {
        this.ccySymbol = ccySymbol;
    }

    public Long getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Long getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(Long limitAmount) {
        this.limitAmount = limitAmount;
    }

    public Long getUsageAmount() {
        return usageAmount;
    }

    public void setUsageAmount(Long usageAmount) {
        this.usageAmount = usageAmount;
    }

    public Long getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(Long availableAmount) {
        this.availableAmount = availableAmount;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends exactly the fields that equals compares, so equal objects get equal hash codes.
        // Add any new field to both builders. The fields are mutable, so changing one after the
        // object is used as a hash key strands it under its old hash.
        return new HashCodeBuilder()
                .append(ccyId)
                .append(ccySymbol)
                .append(maxAmount)
                .append(limitAmount)
                .append(usageAmount)
                .append(availableAmount)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test also rejects null. Two objects whose fields are all null compare
        // equal, while null against a value is unequal.
        if ((other instanceof CashDailyLimit) == false) {
            return false;
        }
        CashDailyLimit rhs = ((CashDailyLimit) other);
        return new EqualsBuilder()
                .append(ccyId, rhs.ccyId)
                .append(ccySymbol, rhs.ccySymbol)
                .append(maxAmount, rhs.maxAmount)
                .append(limitAmount, rhs.limitAmount)
                .append(usageAmount, rhs.usageAmount)
                .append(availableAmount, rhs.availableAmount)
                .isEquals();
    }
}
