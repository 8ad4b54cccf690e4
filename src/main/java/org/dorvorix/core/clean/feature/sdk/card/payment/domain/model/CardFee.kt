/*
 * Describes ordering and monthly fees for a card, each with nullable currency and amount.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

data class CardFee(
    var orderingFeeCurrency: Currency?,
    var orderingFeeAmount: Long?,
    var orderingFeeEnoughFunds: Boolean,
    var monthlyFeeCurrency: Currency?,
    var monthlyFeeAmount: Long?
) {
    companion object {
        /**
         * All fields null and enough-funds false.
         */
        val EMPTY = CardFee(null, null, false, null, null)
    }
}
