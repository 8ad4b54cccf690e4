/*
 * Write-only request body in which each setter fills one of the keys "monthCount", "accountIds"
 * and "spendID". There are no getters, so only serialization reads the values.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Transactions of one spend channel over the chosen accounts and months.
 */
public class GetSpendChannelCategoryListRequestEntity {

    /**
     * Boxed, so it stays null if never set, and Gson's default settings then leave the key out of
     * the JSON.
     */
    @SerializedName("monthCount")
    @Expose
    private Long monthCount;
    @SerializedName("accountIds")
    @Expose
    private List<Long> accountIds = new ArrayList<Long>();
    @SerializedName("spendID")
    @Expose
    private Long spendID;

    public void setMonthCount(Long monthCount) {
        this.monthCount = monthCount;
    }

    /**
     * Replaces the initial empty list with the caller's own list, so later edits to that list
     * change the request.
     */
    public void setAccountIds(List<Long> accountIds) {
        this.accountIds = accountIds;
    }

    public void setSpendID(Long spendID) {
        this.spendID = spendID;
    }
}
