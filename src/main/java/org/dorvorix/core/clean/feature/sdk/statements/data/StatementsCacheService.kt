/*
 * Keeps statement months in an in-memory cache, using each month's key as the cache key, and
 * tracks a relevance flag. A bulk save sets the flag, clear resets it, and a single save leaves it
 * as it was.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data

import kotlinx.coroutines.flow.Flow

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthCacheEntity

class StatementsCacheService(private val statementsCache: MemoryCache<String, MonthCacheEntity>) :
    StatementsCache {

    /**
     * Stays false until the first saveMonths call.
     */
    override var isRelevant: Boolean = false

    override fun observeMonths(): Flow<Result<List<MonthCacheEntity>>> {
        return statementsCache.getValuesFlow()
    }

    override fun saveMonths(months: List<MonthCacheEntity>) {
        // The lambda takes each entity's own key as its cache key.
        statementsCache.save(months) { it.key }
        isRelevant = true
    }

    /**
     * Leaves isRelevant untouched, so saving one month can neither mark an empty cache relevant
     * nor reset a full one.
     */
    override fun saveMonth(month: MonthCacheEntity) {
        statementsCache.save(month.key, month)
    }

    override fun getMonths(): Result<List<MonthCacheEntity>> {
        return statementsCache.getValues()
    }

    override fun clear() {
        statementsCache.clear()
        isRelevant = false
    }

}
