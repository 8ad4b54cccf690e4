package org.dorvorix.core.clean.feature.sdk.card.payment.data

import kotlin.Unit

import org.dorvorix.base.data.ItemRelevance
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.AccountCardsCacheEntity

/**
 * Cache interface for card list by account ids
 */
interface PaymentCardsCache : ItemRelevance<Long> {
    /**
     * Saving card list by account id
     */
    fun save(accountId: Long, cards: AccountCardsCacheEntity): Result<Unit>

    /**
     * Getting card list by account id
     */
    fun get(accountId: Long): Result<AccountCardsCacheEntity>

    /**
     * Removing card list by account id
     */
    fun remove(accountId: Long): Result<Unit>

    /**
     * Removing all data
     */
    fun clear(): Result<Unit>
}
