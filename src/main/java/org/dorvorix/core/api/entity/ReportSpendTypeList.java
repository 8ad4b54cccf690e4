/*
 * Gson-mapped value holder for one report entry, with an amount, a currency symbol string, a
 * spend-type group label and a type id. ReportChartDataResponseEntity holds these in
 * reportSpendTypeList. equals and hashCode span all four fields, so that list compares by content.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReportSpendTypeList {

    @SerializedName("amount")
    @Expose
    private Long amount;
    @SerializedName("ccySymbol")
    @Expose
    private String ccySymbol;
    @SerializedName("spendTypeGroup")
    @Expose
    private String spendTypeGroup;
    /**
     * Boxed Long id. Two entries with the same id but different amounts are still unequal, since
     * equals compares every field.
     */
    @SerializedName("spendTypeID")
    @Expose
    private Long spendTypeID;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getCcySymbol() {
        return ccySymbol;
    }

    public void setCcySymbol(String ccySymbol) {
        this.ccySymbol = ccySymbol;
    }

    public String getSpendTypeGroup() {
        return spendTypeGroup;
    }

    public void setSpendTypeGroup(String spendTypeGroup) {
        this.spendTypeGroup = spendTypeGroup;
    }

    public Long getSpendTypeID() {
        return spendTypeID;
    }

    public void setSpendTypeID(Long spendTypeID) {
        this.spendTypeID = spendTypeID;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, with null adding 0, so equal entries always produce
        // the same hash.
        return new HashCodeBuilder().append(amount).append(ccySymbol).append(spendTypeGroup).append(spendTypeID).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReportSpendTypeList)) {
            return false;
        }
        ReportSpendTypeList rhs = ((ReportSpendTypeList) other);
        // For example, entries with amount 300 and spendTypeID 7 on both sides are unequal if one
        // spendTypeGroup is null and the other is set.
        return new EqualsBuilder().append(amount, rhs.amount).append(ccySymbol, rhs.ccySymbol).append(spendTypeGroup, rhs.spendTypeGroup).append(spendTypeID, rhs.spendTypeID).isEquals();
    }

}
