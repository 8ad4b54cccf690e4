/*
 * Gson response body reading the "currencies" array into Currency objects, unlike the bank
 * transfer replies, which use "currencyList".
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Currencies available for DiP transfers.
 */
public class GetDipTransferAvailableCurrenciesResponseEntity {

    /**
     * Empty by default when the key is absent.
     */
    @SerializedName("currencies")
    @Expose
    private List<Currency> currencies = new ArrayList<Currency>();

    public List<Currency> getCurrencies() {
        return currencies;
    }
}
