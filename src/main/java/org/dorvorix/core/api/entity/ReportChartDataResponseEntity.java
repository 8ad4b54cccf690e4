/*
 * Gson-mapped response holding three lists of report entries: ins-and-outs items, spend-channel
 * items and spend-type items. The lists start empty, so reading a new instance, or one Gson fills
 * from a body missing a key, gives an empty list instead of null. The accessors hand out and
 * replace the lists by reference. equals and hashCode compare all three lists by content.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReportChartDataResponseEntity {


    /**
     * Initialized empty; a setter call with null replaces it, and the getter then returns null.
     */
    @SerializedName("reportInsAndOutsList")
    @Expose
    private List<ReportInsAndOutsList> reportInsAndOutsList = new ArrayList<ReportInsAndOutsList>();
    @SerializedName("reportSpendChannelList")
    @Expose
    private List<ReportSpendChannelList> reportSpendChannelList = new ArrayList<ReportSpendChannelList>();
    @SerializedName("reportSpendTypeList")
    @Expose
    private List<ReportSpendTypeList> reportSpendTypeList = new ArrayList<ReportSpendTypeList>();

    public List<ReportInsAndOutsList> getReportInsAndOutsList() {
        return reportInsAndOutsList;
    }

    /**
     * Keeps the given list itself, not a copy, so edits through either reference change this
     * object's equals and hashCode.
     */
    public void setReportInsAndOutsList(List<ReportInsAndOutsList> reportInsAndOutsList) {
        this.reportInsAndOutsList = reportInsAndOutsList;
    }

    public List<ReportSpendChannelList> getReportSpendChannelList() {
        return reportSpendChannelList;
    }

    public void setReportSpendChannelList(List<ReportSpendChannelList> reportSpendChannelList) {
        this.reportSpendChannelList = reportSpendChannelList;
    }

    public List<ReportSpendTypeList> getReportSpendTypeList() {
        return reportSpendTypeList;
    }

    public void setReportSpendTypeList(List<ReportSpendTypeList> reportSpendTypeList) {
        this.reportSpendTypeList = reportSpendTypeList;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Each list contributes its content-based hashCode, so responses whose lists hold equal
        // elements in the same order hash alike.
        return new HashCodeBuilder().append(reportInsAndOutsList).append(reportSpendChannelList).append(reportSpendTypeList).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReportChartDataResponseEntity)) {
            return false;
        }
        ReportChartDataResponseEntity rhs = ((ReportChartDataResponseEntity) other);
        // List.equals needs the same elements in the same order, so holding [a, b] in one response
        // and [b, a] in the other makes them unequal.
        return new EqualsBuilder().append(reportInsAndOutsList, rhs.reportInsAndOutsList).append(reportSpendChannelList, rhs.reportSpendChannelList).append(reportSpendTypeList, rhs.reportSpendTypeList).isEquals();
    }

}
