/*
 * Backs the top-up amounts cache with an in-memory cache keyed by currency id, passing every call
 * straight through.
 */
package org.dorvorix.core.clean.feature.sdk.topup.data

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result

internal class TopupPopularAmountsCacheService(private val cache: MemoryCache<Long, List<Long>>) : TopupPopularAmountsCache {

    /**
     * A key is relevant exactly when a lookup for it succeeds, so a relevance check followed by
     * get reads the same entry twice.
     */
    override fun isRelevant(key: Long) = cache.get(key).isSuccessful

    override fun get(currencyId: Long): Result<List<Long>> = cache.get(currencyId)

    override fun save(popularAmounts: Map<Long, List<Long>>) = cache.save(popularAmounts)

    override fun clear() = cache.clear()
}
