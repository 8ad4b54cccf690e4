/*
 * Holds an account's data in mutable fields and lets callers read or replace its plastic or
 * virtual card by card type. EMPTY has id 0 and zero, empty or false values throughout, which
 * isEmpty detects by the id alone. State.fromName maps a state string onto the enum.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

data class Account(
    var id: Long,
    var name: String,
    var ownerId: Long,
    var currency: Currency,
    var balance: AccountBalance,
    var plasticCard: PaymentCard,
    var virtualCard: PaymentCard,
    var state: State,
    var isOwn: Boolean,
    var isShared: Boolean,
    var isMyShared: Boolean,
    var isMain: Boolean,
    var isDefault: Boolean,
    var isSupervised: Boolean
) {
    /**
     * Only the id is checked, so any account with id 0 counts as empty whatever its other fields
     * hold.
     */
    val isEmpty get() = id == 0L

    /**
     * Type NONE yields PaymentCard.EMPTY rather than either stored card.
     */
    fun get(cardType: PaymentCard.Type) = when (cardType) {
        PaymentCard.Type.PLASTIC -> plasticCard
        PaymentCard.Type.VIRTUAL -> virtualCard
        PaymentCard.Type.NONE -> PaymentCard.EMPTY
    }

    /**
     * Replaces the field matching the type, so a later get with PLASTIC or VIRTUAL returns the new
     * card.
     */
    fun set(cardType: PaymentCard.Type, card: PaymentCard) {
        when (cardType) {
            PaymentCard.Type.PLASTIC -> plasticCard = card
            PaymentCard.Type.VIRTUAL -> virtualCard = card
            PaymentCard.Type.NONE -> {
                /* Intentional NOOP */
            }
        }
    }

    enum class State {
        ACTIVE,
        FROZEN,
        CLOSED,
        NONE;

        companion object {

            /**
             * Matching is exact and case sensitive against the constant names, so "active", null
             * or any unknown string gives NONE.
             */
            fun fromName(accountState: String?): State {
                values().forEach {
                    if (it.name == accountState) return it
                }
                return NONE
            }
        }
    }

    companion object {

        val EMPTY = Account(
            id = 0L,
            name = String.empty(),
            ownerId = 0L,
            currency = Currency.EMPTY,
            balance = AccountBalance.EMPTY,
            plasticCard = PaymentCard.EMPTY,
            virtualCard = PaymentCard.EMPTY,
            state = State.NONE,
            isOwn = false,
            isShared = false,
            isMyShared = false,
            isMain = false,
            isDefault = false,
            isSupervised = false
        )
    }
}
