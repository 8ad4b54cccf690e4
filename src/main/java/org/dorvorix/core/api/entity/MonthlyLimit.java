/*
 * Gson entity grouping a card's monthly "cashLimit" and "purchaseLimit" objects, typed as
 * CashLimit_ and PurchaseLimit_.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Monthly cash and purchase limits of a card.
 */
public class MonthlyLimit {

    /**
     * Either field is null when its key is missing from the reply.
     */
    @SerializedName("cashLimit")
    @Expose
    private CashLimit_ cashLimit;
    @SerializedName("purchaseLimit")
    @Expose
    private PurchaseLimit_ purchaseLimit;

    public CashLimit_ getCashLimit() {
        return cashLimit;
    }

    public PurchaseLimit_ getPurchaseLimit() {
        return purchaseLimit;
    }
}
