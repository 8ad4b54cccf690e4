/*
 * Holds a country list response with available currencies and a hash, where any of the three
 * fields may be null.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyNetworkEntity

data class CountryListNetworkEntity(
    val countryList: List<CountryNetworkEntity>?,
    val availableCurrencies: List<CurrencyNetworkEntity>?,
    val countryHash: String?
) {
    companion object {
        /**
         * Both lists are empty and the hash is null.
         */
        val EMPTY = CountryListNetworkEntity(
            emptyList(),
            emptyList(),
            null
        )
    }
}
