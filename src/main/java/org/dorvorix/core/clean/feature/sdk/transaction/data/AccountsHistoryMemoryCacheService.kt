/*
 * Builds the history store on two MemoryCache instances keyed by account id, one for transaction
 * lists and one for top items. It also keeps a LiveData per account that save() feeds, so list
 * storage and observation go through the same object.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionCacheEntity

class AccountsHistoryMemoryCacheService(
    private val historyCache: MemoryCache<Long, List<TransactionCacheEntity>>,
    private val topHistoryItemCache: MemoryCache<Long, Any>
) : AccountsHistoryMemoryCache {

    /**
     * Holds one LiveData per account, created lazily by save or observeTransactions, whichever
     * runs first, so both always share one instance; every access locks the map itself.
     */
    private val accountsHistoryLiveDataCollection = mutableMapOf<Long, MutableLiveData<List<TransactionCacheEntity>>>()

    /**
     * Relevance is just whether the list cache holds an entry, so either markAsIrrelevant overload
     * makes later checks false until the next save.
     */
    override fun isRelevant(accountId: Long) = historyCache.get(accountId).isSuccessful

    override fun markAsIrrelevant() {
        historyCache.clear()
    }

    override fun markAsIrrelevant(accountId: Long) {
        historyCache.remove(accountId)
    }

    override fun get(accountId: Long) = historyCache.get(accountId)
    override fun save(accountId: Long, transactions: List<TransactionCacheEntity>) {
        historyCache.save(accountId, transactions)

        val liveData = synchronized(accountsHistoryLiveDataCollection) {
            accountsHistoryLiveDataCollection.getOrElse(accountId) {
                MutableLiveData<List<TransactionCacheEntity>>().also {
                    accountsHistoryLiveDataCollection[accountId] = it
                }
            }
        }

        // postValue hands delivery to the main thread, so save can run on a background thread;
        // posts made in quick succession may reach observers only as the last value.
        liveData.postValue(transactions)
    }

    override fun observeTransactions(accountId: Long): LiveData<List<TransactionCacheEntity>> =
        synchronized(accountsHistoryLiveDataCollection) {
            accountsHistoryLiveDataCollection.getOrElse(accountId) {
                MutableLiveData<List<TransactionCacheEntity>>().also {
                    accountsHistoryLiveDataCollection[accountId] = it
                }
            }
        }

    override fun saveTopHistoryItem(accountId: Long, accountHistoryItem: Any) {
        topHistoryItemCache.save(accountId, accountHistoryItem)
    }

    override fun getTopHistoryItem(accountId: Long): Result<Any> = topHistoryItemCache.get(accountId)
    /**
     * Empties both caches but leaves the LiveData map, so observers keep their last list.
     */
    override fun clear() {
        historyCache.clear()
        topHistoryItemCache.clear()
    }
}
