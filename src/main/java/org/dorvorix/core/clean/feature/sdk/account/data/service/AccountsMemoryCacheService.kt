/*
 * Holds accounts in an in-memory cache keyed by account id, with a cache-wide relevance flag kept
 * alongside a per-entry flag on each entity. Saving a whole list sets the cache-wide flag, while
 * marking any single account irrelevant or clearing the cache resets it, so one stale account
 * makes the whole list count as stale. Lookups by name scan every cached value for the first
 * matching name and then read it by its id.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.service

import androidx.lifecycle.LiveData
import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.exception.DataNotFoundException
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountCacheEntity

class AccountsMemoryCacheService(private val accountsCache: MemoryCache<Long, AccountCacheEntity>) :
    AccountsMemoryCache {

    private var relevant: Boolean = false

    override var isRelevant: Boolean
        get() = relevant
        set(isRelevant) {
            relevant = isRelevant
        }

    /**
     * An id that is not cached counts as not relevant instead of failing.
     */
    override fun isRelevant(key: Long) = accountsCache.get(key).getValueOrNull()?.isRelevant ?: false

    override fun markAsIrrelevant(key: Long) {
        // Sets the flag on the entity the cache returns and skips an absent id; the cache-wide
        // flag is reset in either case.
        accountsCache.get(key).getValueOrNull()?.isRelevant = false
        isRelevant = false
    }

    override fun markAsIrrelevant(accountName: String) {
        // If several accounts share the name, only the first one found is marked; no match does
        // nothing.
        val key = accountsCache.getValues().getValueOrNull().orEmpty().find { it.name == accountName }?.id
        if (key != null) markAsIrrelevant(key)
    }

    override fun getAccounts(): Result<List<AccountCacheEntity>> = accountsCache.getValues()

    override fun observeAccounts(): LiveData<List<AccountCacheEntity>> = accountsCache.getValuesLiveData()

    override fun get(id: Long): Result<AccountCacheEntity> = accountsCache.get(id)

    override fun get(name: String): Result<AccountCacheEntity> {
        val key = accountsCache.getValues().getValueOrNull().orEmpty().find { it.name == name }?.id
        // A failing getValues reads as an empty list, so it also ends in the not-found failure.
        return key?.let(accountsCache::get) ?: Result.failure(DataNotFoundException("Entity with key:$name not found"))
    }

    override fun save(accounts: List<AccountCacheEntity>) {
        // Entities with id 0 are dropped, so ids [5, 0, 7] save only 5 and 7, yet the cache-wide
        // flag is still set even if every entity was dropped.
        accounts.filter { it.id != 0L }.apply { accountsCache.save(this) { it.id } }
        isRelevant = true
    }

    override fun save(account: AccountCacheEntity) {
        // An account with id 0 is ignored without notice, and this single save leaves the
        // cache-wide flag unchanged.
        if (account.id != 0L) accountsCache.save(account.id, account)
    }

    override fun remove(key: Long) {
        accountsCache.remove(key)
    }

    override fun clear() {
        accountsCache.clear()
        isRelevant = false
    }
}
