/*
 * Wraps the ranked country records in one list value.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

data class TopCountryListCacheEntity(val topCountries: List<TopCountryCacheEntity>)
