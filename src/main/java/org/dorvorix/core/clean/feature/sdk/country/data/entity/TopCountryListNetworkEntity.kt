/*
 * Holds a ranked country list and its hash, both nullable.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

data class TopCountryListNetworkEntity(
    val topCountries: List<TopCountryNetworkEntity>?,
    val topCountriesHash: String?
) {
    companion object {
        /**
         * An empty list with a null hash.
         */
        val EMPTY = TopCountryListNetworkEntity(
            emptyList(),
            null
        )
    }
}
