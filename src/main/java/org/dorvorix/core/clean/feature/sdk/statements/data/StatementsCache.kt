/*
 * Contract for the statement-months cache: months can be observed as a Flow or read once, saved in
 * bulk or singly, and cleared.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data

import kotlinx.coroutines.flow.Flow

import org.dorvorix.base.data.Relevance
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthCacheEntity

interface StatementsCache : Relevance {

    fun observeMonths(): Flow<Result<List<MonthCacheEntity>>>
    /**
     * Implementations may treat only this bulk save as making the cache relevant.
     */
    fun saveMonths(months: List<MonthCacheEntity>)
    fun saveMonth(month: MonthCacheEntity)
    fun getMonths(): Result<List<MonthCacheEntity>>
    fun clear()
}
