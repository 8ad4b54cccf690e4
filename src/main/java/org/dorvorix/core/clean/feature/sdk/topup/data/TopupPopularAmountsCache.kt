/*
 * Stores popular top-up amount lists keyed by currency id, saved in bulk and checked for relevance
 * per key.
 */
package org.dorvorix.core.clean.feature.sdk.topup.data

import org.dorvorix.base.data.datasource.Result

interface TopupPopularAmountsCache {

    fun isRelevant(key: Long): Boolean

    fun get(currencyId: Long): Result<List<Long>>

    fun save(popularAmounts: Map<Long, List<Long>>)

    fun clear()
}
