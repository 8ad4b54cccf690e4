/*
 * Gson response body that turns the "dashAccList" array into DashAccList entries.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's accounts for the dashboard.
 */
public class GetDashboardAccountListResponseEntity {

    /**
     * Starts as an empty ArrayList, so a reply without accounts still gives an empty list.
     */
    @SerializedName("dashAccList")
    @Expose
    private List<DashAccList> dashAccList = new ArrayList<DashAccList>();

    public List<DashAccList> getDashAccList() {
        return dashAccList;
    }
}
