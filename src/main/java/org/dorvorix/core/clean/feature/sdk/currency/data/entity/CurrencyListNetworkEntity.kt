/*
 * Response holding country and currency lists plus a country hash, any of which may be null.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data.entity

import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryNetworkEntity

data class CurrencyListNetworkEntity(
    val countryList: List<CountryNetworkEntity>?,
    val availableCurrencies: List<CurrencyNetworkEntity>?,
    val countryHash: String?,
) {
    companion object {

        /**
         * Shared default with empty lists but a null hash.
         */
        val EMPTY: CurrencyListNetworkEntity = CurrencyListNetworkEntity(
            emptyList(),
            emptyList(),
            null
        )
    }
}
