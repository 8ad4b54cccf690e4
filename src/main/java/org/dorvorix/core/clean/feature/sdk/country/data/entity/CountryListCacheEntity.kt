/*
 * Wraps a list of cached country records in one value.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

data class CountryListCacheEntity(
    val countries: List<CountryCacheEntity>
)
