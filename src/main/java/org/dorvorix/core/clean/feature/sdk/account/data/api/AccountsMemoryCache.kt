/*
 * In-memory account cache contract that stores the full list or single accounts, serves them by id
 * or name, and pushes changes through LiveData.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.api

import androidx.lifecycle.LiveData

import org.dorvorix.base.data.ItemRelevance
import org.dorvorix.base.data.Relevance
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountCacheEntity

/**
 * Item relevance is keyed by Long, the same key that get(id) and remove(key) take.
 */
interface AccountsMemoryCache : Relevance, ItemRelevance<Long> {
    fun save(accounts: List<AccountCacheEntity>)
    fun save(account: AccountCacheEntity)
    fun observeAccounts(): LiveData<List<AccountCacheEntity>>
    fun getAccounts(): Result<List<AccountCacheEntity>>
    fun get(id: Long): Result<AccountCacheEntity>
    fun get(name: String): Result<AccountCacheEntity>
    /**
     * This marks an account by name, while the inherited item relevance works by id.
     */
    fun markAsIrrelevant(accountName: String)
    fun clear()
    fun remove(key: Long)
}
