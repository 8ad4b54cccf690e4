/*
 * Implements the country cache on a SharedPreferencesCache by turning each language id into a
 * string key and passing isRelevant, get and save through with that key.
 */
package org.dorvorix.core.clean.feature.sdk.country.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListCacheEntity

class CountriesStorageCacheService(
    private val countriesCache: SharedPreferencesCache<CountryListCacheEntity>
) : CountriesStorageCache {

    override fun isRelevant(langId: Long, hash: String): Boolean {
        return countriesCache.isRelevant(keyOf(langId), hash)
    }

    override fun get(langId: Long): Result<CountryListCacheEntity> {
        return countriesCache.get(keyOf(langId), CountryListCacheEntity::class.java)
    }

    override fun save(langId: Long, countries: CountryListCacheEntity, hash: String) {
        countriesCache.save(keyOf(langId), countries, hash)
    }

    /**
     * For langId 42 this gives "lang_id_42"; the top-country service builds the same keys, so if
     * both used one SharedPreferencesCache, each list would overwrite the other's entry under the
     * same key.
     */
    private fun keyOf(langId: Long) = String.format(CACHE_ITEM_KEY, langId)

    companion object {
        private const val CACHE_ITEM_KEY = "lang_id_%d"
    }
}
