/*
 * Sets the contract for a per-account in-memory store of transaction cache entities, with LiveData
 * observation of saved lists, a relevance check, invalidation, and one untyped top history item
 * per account.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data

import androidx.lifecycle.LiveData
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionCacheEntity

interface AccountsHistoryMemoryCache {
    fun save(accountId: Long, transactions: List<TransactionCacheEntity>)
    fun observeTransactions(accountId: Long): LiveData<List<TransactionCacheEntity>>
    fun get(accountId: Long): Result<List<TransactionCacheEntity>>

    fun isRelevant(accountId: Long): Boolean
    fun markAsIrrelevant()
    fun markAsIrrelevant(accountId: Long)
    /**
     * The item is typed Any, so readers must cast it back to the type that was saved.
     */
    fun saveTopHistoryItem(accountId: Long, accountHistoryItem: Any)
    fun getTopHistoryItem(accountId: Long): Result<Any>
    fun clear()
}
