/*
 * Gson response body whose "dashboardItemList" array becomes DashboardItemList items, the same
 * shape the spend list replies use.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard transactions.
 */
public class GetDashboardItemListResponseEntity {

    @SerializedName("dashboardItemList")
    @Expose
    private List<DashboardItemList> dashboardItemList = new ArrayList<DashboardItemList>();

    /**
     * Returns the field directly; no copy is made.
     */
    public List<DashboardItemList> getDashboardItemList() {
        return dashboardItemList;
    }
}
