/*
 * Backs the card cache with an in-memory store keyed by card id. Saving marks the data relevant,
 * clearing marks it not relevant, and deleting one card leaves the flag as it is.
 */
package org.dorvorix.epin.data.service

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.epin.data.api.CardsCache
import org.dorvorix.epin.data.entity.CardCacheEntity

class CardsCacheService(
    private val cache: MemoryCache<Long, CardCacheEntity>
) : CardsCache {

    /**
     * Stays false until the first save.
     */
    override var isRelevant: Boolean = false

    override fun observe() = cache.getValuesFlow()

    override fun save(cards: List<CardCacheEntity>) {
        isRelevant = true
        cache.save(cards) { it.id }
    }

    override fun getAll() = cache.getValues()

    override fun get(id: Long) = cache.get(id)

    override fun delete(id: Long) {
        cache.remove(id)
    }

    override fun clear() {
        isRelevant = false
        cache.clear()
    }
}
