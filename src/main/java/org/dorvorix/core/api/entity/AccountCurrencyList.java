/*
 * Gson model of one currency with getters only; Gson fills the private fields by reflection, so it
 * needs no setters.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A currency offered for accounts.
 */
public class AccountCurrencyList {

    /**
     * Boxed Long, so a missing id key leaves null rather than zero.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }
}
