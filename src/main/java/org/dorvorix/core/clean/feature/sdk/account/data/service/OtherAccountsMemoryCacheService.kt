/*
 * Caches other accounts in memory by id, with relevance tracked by presence: an id is relevant
 * exactly when the cache returns it successfully, and marking it irrelevant removes it. A separate
 * cache-wide flag is set by a list save and reset by clear. Removing a single entry leaves that
 * flag as it is.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.service

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.account.data.api.OtherAccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountCacheEntity

class OtherAccountsMemoryCacheService(private val accountsCache: MemoryCache<Long, OtherAccountCacheEntity>) :
    OtherAccountsMemoryCache {

    private var relevant: Boolean = false

    override var isRelevant: Boolean
        get() = relevant
        set(isRelevant) {
            relevant = isRelevant
        }

    override fun isRelevant(key: Long) = accountsCache.get(key).isSuccessful

    override fun markAsIrrelevant(key: Long) {
        accountsCache.remove(key)
    }

    override fun getAccounts(): Result<List<OtherAccountCacheEntity>> = accountsCache.getValues()

    override fun save(accounts: List<OtherAccountCacheEntity>) {
        // Unlike the accounts cache, entities with id 0 are kept and stored under key 0.
        accountsCache.save(accounts) { it.id }
        isRelevant = true
    }

    override fun clear() {
        accountsCache.clear()
        isRelevant = false
    }
}
