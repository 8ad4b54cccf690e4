/*
 * Contract for a per-language top-country cache whose entries carry a hash, so freshness can be
 * checked before reading.
 */
package org.dorvorix.core.clean.feature.sdk.country.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListCacheEntity

interface TopCountriesStorageCache {

    fun isRelevant(langId: Long, hash: String): Boolean
    fun get(langId: Long): Result<TopCountryListCacheEntity>
    fun save(langId: Long, countries: TopCountryListCacheEntity, hash: String)
}
