/*
 * Read-only Gson model of one limit. Gson fills its six fields from JSON, the getters return them,
 * and there are no setters. Its getters match the setters of CashLimit one for one in name and
 * type, so a copy by property name moves every value across.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A monthly cash limit, read by copying it into CashLimit.
 */
public class CashLimit_ {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ccyId")
    @Expose
    private Long ccyId;
    @SerializedName("ccySymbol")
    @Expose
    private String ccySymbol;
    /**
     * Amounts are Long and stay null when their keys are absent.
     */
    @SerializedName("limitAmount")
    @Expose
    private Long limitAmount;
    @SerializedName("availableAmount")
    @Expose
    private Long availableAmount;
    @SerializedName("maxAmount")
    @Expose
    private Long maxAmount;

    public String getName() {
        return name;
    }

    public Long getCcyId() {
        return ccyId;
    }

    public String getCcySymbol() {
        return ccySymbol;
    }

    public Long getLimitAmount() {
        return limitAmount;
    }

    public Long getAvailableAmount() {
        return availableAmount;
    }

    public Long getMaxAmount() {
        return maxAmount;
    }
}
