/*
 * Wraps a nullable list of cached currency entries; EMPTY holds an empty list rather than null.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class CurrencyListCacheEntity(
    val currencies: List<CurrencyCacheEntity>?
) {
    companion object {
        val EMPTY = CurrencyListCacheEntity(listOf())
    }
}
