/*
 * Implements the currency cache on top of a SharedPreferencesCache. Each language id is turned
 * into a string key, and every call is passed through unchanged. Hash storage and the relevance
 * check are left to the underlying cache.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity

class CurrenciesStorageCacheService(
        private val currenciesCache: SharedPreferencesCache<CurrencyListCacheEntity>
) : CurrenciesStorageCache {

    override fun isRelevant(langId: Long, hash: String): Boolean {
        return currenciesCache.isRelevant(key(langId), hash)
    }

    override fun get(langId: Long): Result<CurrencyListCacheEntity> {
        return currenciesCache.get(key(langId), CurrencyListCacheEntity::class.java)
    }

    override fun save(langId: Long, currencies: CurrencyListCacheEntity, hash: String) {
        currenciesCache.save(key(langId), currencies, hash)
    }

    /**
     * For example, langId 3 gives the key "lang_id_3", so each language gets its own entry.
     */
    private fun key(langId: Long) = String.format(CACHE_ITEM_KEY, langId)

    companion object {
        private const val CACHE_ITEM_KEY = "lang_id_%d"
    }

}
