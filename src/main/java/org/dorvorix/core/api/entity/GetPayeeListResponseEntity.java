/*
 * Gson response body with the "payeeList" array read into PayeeList objects.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's saved payees.
 */
public class GetPayeeListResponseEntity {

    /**
     * Starts empty, so a missing key yields an empty list rather than null.
     */
    @SerializedName("payeeList")
    @Expose
    private List<PayeeList> payeeList = new ArrayList<PayeeList>();

    public List<PayeeList> getPayeeList() {
        return payeeList;
    }
}
