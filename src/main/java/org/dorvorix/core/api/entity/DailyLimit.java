/*
 * Gson sets both nested limit objects by reflection, and the getters return them as parsed.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Daily cash and purchase limits of a card.
 */
public class DailyLimit {

    /**
     * Null when the reply has no cashLimit object.
     */
    @SerializedName("cashLimit")
    @Expose
    private CashLimit cashLimit;
    @SerializedName("purchaseLimit")
    @Expose
    private PurchaseLimit purchaseLimit;

    public CashLimit getCashLimit() {
        return cashLimit;
    }

    public PurchaseLimit getPurchaseLimit() {
        return purchaseLimit;
    }
}
