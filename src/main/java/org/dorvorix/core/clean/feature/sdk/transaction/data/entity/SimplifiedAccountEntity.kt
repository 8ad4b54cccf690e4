/*
 * Describes one account in compact form. It holds identifiers, a name, currency, balance amounts
 * as Long, boolean flags, a state string and optional virtual and plastic payment cards, and every
 * field is nullable.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data.entity

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

data class SimplifiedAccountEntity(

    val accountId: Long?,
    val accountName: String?,
    val availableBalance: Long?,
    val balance: Long?,
    val blocked: Long?,
    val ccy: String?,
    val ccyId: Long?,
    val isDefault: Boolean?,
    val isMyShared: Boolean?,
    val isSupervised: Boolean?,
    val main: Boolean?,
    val own: Boolean?,
    val shared: Boolean?,
    val state: String?,

    val virtualCard: PaymentCard?,
    val plasticCard: PaymentCard?

) {

    companion object {

        /**
         * Passes all sixteen fields as null by position, so any new constructor parameter must be
         * added here in the same order.
         */
        val EMPTY = SimplifiedAccountEntity(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

    }

}
