/*
 * Mutable Gson entity holding a limit's name, its currency id and symbol, and three amounts. Its
 * six fields match PurchaseLimit_ key for key, and its setters are what allow values to be copied
 * in field by field. The amounts are boxed Longs and may be null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A daily purchase limit; the monthly one is copied into this type to be read.
 */
public class PurchaseLimit {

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
     * limitAmount, availableAmount and maxAmount are independent; nothing here keeps the available
     * amount at or below the limit.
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

    public void setName(String name) {
        this.name = name;
    }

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

    public Long getLimitAmount() {
        return limitAmount;
    }

    /**
     * Stores the value as given, including null.
     */
    public void setLimitAmount(Long limitAmount) {
        this.limitAmount = limitAmount;
    }

    public Long getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(Long availableAmount) {
        this.availableAmount = availableAmount;
    }

    public Long getMaxAmount() {
        return maxAmount;
    }

    /**
     * No check ties the maximum to limitAmount.
     */
    public void setMaxAmount(Long maxAmount) {
        this.maxAmount = maxAmount;
    }
}
