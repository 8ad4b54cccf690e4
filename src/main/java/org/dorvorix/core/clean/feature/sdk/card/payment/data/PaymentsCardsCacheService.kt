/*
 * Adapts a MemoryCache keyed by account id to PaymentCardsCache, and derives relevance from
 * whether an entry is present.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data

import kotlin.Unit

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.AccountCardsCacheEntity

/**
 * Service for cache of card list by account ids
 */
class PaymentsCardsCacheService(
    private val cardsCache: MemoryCache<Long, AccountCardsCacheEntity>) :
    PaymentCardsCache {

    /**
     * The MemoryCache outcome is not checked, so save, remove and clear report success whenever
     * the underlying call returns without throwing.
     */
    override fun save(accountId: Long, cards: AccountCardsCacheEntity): Result<Unit> {
        cardsCache.save(accountId, cards)
        return Result.success(Unit)
    }

    override fun get(accountId: Long): Result<AccountCardsCacheEntity> = cardsCache.get(accountId)

    override fun remove(accountId: Long): Result<Unit> {
        cardsCache.remove(accountId)
        return Result.success(Unit)
    }

    override fun clear(): Result<Unit> {
        cardsCache.clear()
        return Result.success(Unit)
    }

    /**
     * An entry is relevant exactly when the lookup succeeds. markAsIrrelevant removes the entry
     * rather than flagging it.
     */
    override fun isRelevant(key: Long): Boolean = cardsCache.get(key).isSuccessful

    override fun markAsIrrelevant(key: Long) {
        cardsCache.remove(key)
    }

}
