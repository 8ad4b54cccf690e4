/*
 * Write-only Gson request body with "monthCount" and "accountIds", the same two keys as the
 * dashboard item list request.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts and number of months for the dashboard charts.
 */
public class ReportChartDataRequestEntity {

    /**
     * Null when not set, and Gson's defaults then omit the key.
     */
    @SerializedName("monthCount")
    @Expose
    private Long monthCount;
    @SerializedName("accountIds")
    @Expose
    private List<Long> accountIds = new ArrayList<Long>();

    public void setMonthCount(Long monthCount) {
        this.monthCount = monthCount;
    }

    /**
     * Keeps the given list itself, replacing the empty default.
     */
    public void setAccountIds(List<Long> accountIds) {
        this.accountIds = accountIds;
    }
}
