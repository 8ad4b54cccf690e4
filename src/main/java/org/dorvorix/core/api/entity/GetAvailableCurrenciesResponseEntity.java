/*
 * Gson response body with the same "currencyList" shape as the all-types currency reply, read into
 * CurrencyList items.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Currencies available for one bank transfer payee type.
 */
public class GetAvailableCurrenciesResponseEntity {

    /**
     * Empty by default; only an explicit JSON null would leave it null.
     */
    @SerializedName("currencyList")
    @Expose
    private List<CurrencyList> currencyList = new ArrayList<CurrencyList>();

    public List<CurrencyList> getCurrencyList() {
        return currencyList;
    }
}
