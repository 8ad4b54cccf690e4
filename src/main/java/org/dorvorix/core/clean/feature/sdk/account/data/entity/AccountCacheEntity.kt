/*
 * Cached account snapshot holding balances, ownership and sharing flags, currency details and
 * optional linked plastic and virtual cards, plus a mutable relevance flag.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

import org.dorvorix.base.data.Relevance
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

data class AccountCacheEntity(
        val id: Long,
        val name: String,
        val currencyId: Long,
        val currencyCode: String,
        val currencySymbol: String,
        val balance: Long,
        val availableBalance: Long,
        val blockedBalance: Long,
        val main: Boolean,
        val own: Boolean,
        val shared: Boolean,
        val myShared: Boolean,
        val supervised: Boolean,
        val ownerId: Long,
        val state: String,
        val default: Boolean,
        val plasticCard: PaymentCard?,
        val virtualCard: PaymentCard?
): Relevance {

    /**
     * Because this property is declared in the body, the generated equals, hashCode, toString and
     * copy ignore it; copy() therefore returns an object with isRelevant back to true.
     */
    override var isRelevant: Boolean = true

    companion object {
        /**
         * EMPTY is a single shared instance, and since isRelevant is a var, marking it irrelevant
         * changes it for every holder.
         */
        val EMPTY = AccountCacheEntity(
                id = 0L,
                name = String.empty(),
                currencyId = 0L,
                currencyCode = String.empty(),
                currencySymbol = String.empty(),
                balance = 0L,
                availableBalance = 0L,
                blockedBalance = 0L,
                main = false,
                own = false,
                shared = false,
                myShared = false,
                supervised = false,
                ownerId = 0L,
                state = String.empty(),
                default = false,
                plasticCard = null,
                virtualCard = null
        )
    }
}
