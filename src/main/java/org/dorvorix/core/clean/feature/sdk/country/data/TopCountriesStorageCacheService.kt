/*
 * Implements the top-country cache on a SharedPreferencesCache, mapping each language id to a
 * string key and handing isRelevant, get and save to it with that key.
 */
package org.dorvorix.core.clean.feature.sdk.country.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListCacheEntity

class TopCountriesStorageCacheService(
    private val topCountriesCache: SharedPreferencesCache<TopCountryListCacheEntity>
) : TopCountriesStorageCache {

    override fun isRelevant(langId: Long, hash: String): Boolean {
        return topCountriesCache.isRelevant(keyOf(langId), hash)
    }

    override fun get(langId: Long): Result<TopCountryListCacheEntity> {
        return topCountriesCache.get(keyOf(langId), TopCountryListCacheEntity::class.java)
    }

    override fun save(langId: Long, countries: TopCountryListCacheEntity, hash: String) {
        topCountriesCache.save(keyOf(langId), countries, hash)
    }

    /**
     * For langId 7 this yields "lang_id_7", the same key format the country cache uses, so each
     * service needs its own backing SharedPreferencesCache to keep the two lists apart.
     */
    private fun keyOf(langId: Long) = String.format(CACHE_ITEM_KEY, langId)

    companion object {
        private const val CACHE_ITEM_KEY = "lang_id_%d"
    }
}
