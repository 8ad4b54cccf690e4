/*
 * Defines the card cache contract: reads wrapped in Result, a Flow of the full card list, and
 * writes that save, delete or clear entries.
 */
package org.dorvorix.epin.data.api

import kotlinx.coroutines.flow.Flow

import org.dorvorix.base.data.Relevance
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.epin.data.entity.CardCacheEntity

interface CardsCache : Relevance {

    fun get(id: Long): Result<CardCacheEntity?>

    fun getAll(): Result<List<CardCacheEntity>>

    fun observe(): Flow<Result<List<CardCacheEntity>>>

    fun save(cards: List<CardCacheEntity>)

    fun delete(id: Long)

    fun clear()
}
