/*
 * Groups cached currency records together in one value object.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data.entity

data class CurrencyListCacheEntity(
    val currencies: List<CurrencyCacheEntity>,
)
