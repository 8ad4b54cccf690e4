/*
 * Contract for a per-language country-list cache whose entries are stored with a hash, so
 * freshness can be checked before reading.
 */
package org.dorvorix.core.clean.feature.sdk.country.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListCacheEntity

interface CountriesStorageCache {

    fun isRelevant(langId: Long, hash: String): Boolean
    fun get(langId: Long): Result<CountryListCacheEntity>
    fun save(langId: Long, countries: CountryListCacheEntity, hash: String)
}
