/*
 * Gson response body whose only data is the "currencyList" array, deserialized into CurrencyList
 * items.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Currencies available for bank transfers of every payee type.
 */
public class GetAllAvailableCurrenciesResponseEntity {

    @SerializedName("currencyList")
    @Expose
    private List<CurrencyList> currencyList = new ArrayList<CurrencyList>();

    /**
     * Returns the held list itself, not a copy, so a caller's changes show up for every other
     * reader.
     */
    public List<CurrencyList> getCurrencyList() {
        return currencyList;
    }
}
