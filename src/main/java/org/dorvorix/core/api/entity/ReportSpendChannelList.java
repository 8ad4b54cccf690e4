/*
 * Gson-mapped value holder for one report entry, with an amount, a currency symbol string, a
 * channel label and a channel id. ReportChartDataResponseEntity holds these in
 * reportSpendChannelList. equals and hashCode span all four fields, so that list compares by
 * content.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReportSpendChannelList {

    @SerializedName("amount")
    @Expose
    private Long amount;
    @SerializedName("ccySymbol")
    @Expose
    private String ccySymbol;
    @SerializedName("spendChannel")
    @Expose
    private String spendChannel;
    @SerializedName("spendChannelID")
    @Expose
    private Long spendChannelID;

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

    public String getSpendChannel() {
        return spendChannel;
    }

    public void setSpendChannel(String spendChannel) {
        this.spendChannel = spendChannel;
    }

    public Long getSpendChannelID() {
        return spendChannelID;
    }

    public void setSpendChannelID(Long spendChannelID) {
        this.spendChannelID = spendChannelID;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Null fields add 0 to the hash; equal entries hash alike because the same four fields are
        // used as in equals.
        return new HashCodeBuilder().append(amount).append(ccySymbol).append(spendChannel).append(spendChannelID).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReportSpendChannelList)) {
            return false;
        }
        ReportSpendChannelList rhs = ((ReportSpendChannelList) other);
        // String fields compare case-sensitively, so two entries with amount 500 whose ccySymbol
        // differs only in letter case are unequal.
        return new EqualsBuilder().append(amount, rhs.amount).append(ccySymbol, rhs.ccySymbol).append(spendChannel, rhs.spendChannel).append(spendChannelID, rhs.spendChannelID).isEquals();
    }

}
