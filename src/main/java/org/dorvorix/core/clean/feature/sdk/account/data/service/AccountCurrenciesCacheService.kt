/*
 * Keeps the list of currencies available for accounts in a shared-preferences cache under one
 * fixed key, so the relevance check, the read and the write all address the same stored entry.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.service

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountCurrenciesCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CurrencyListCacheEntity

class AccountCurrenciesCacheService(private val currenciesCache: SharedPreferencesCache<CurrencyListCacheEntity>) :
    AccountCurrenciesCache {

    companion object {

        /**
         * Changing this key leaves any list saved under the old key unreachable through these
         * methods.
         */
        private const val KEY_ACCOUNT_AVAILABLE_CURRENCIES = "key_account_available_currencies"
    }

    override fun isRelevant(hash: String) = currenciesCache.isRelevant(KEY_ACCOUNT_AVAILABLE_CURRENCIES, hash)

    /**
     * The caller's hash goes to the cache together with the key, and the cache decides how to use
     * it on the read.
     */
    override fun get(hash: String): Result<CurrencyListCacheEntity> =
        currenciesCache.get(KEY_ACCOUNT_AVAILABLE_CURRENCIES, CurrencyListCacheEntity::class.java, hash)

    override fun save(currencies: CurrencyListCacheEntity, hash: String) {
        currenciesCache.save(KEY_ACCOUNT_AVAILABLE_CURRENCIES, currencies, hash)
    }
}
