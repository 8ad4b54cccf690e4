/*
 * Holds the ordering and monthly fee amounts with their currency ids, plus a flag for whether
 * there are enough funds for the ordering fee.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class CardFeeEntity(
    val orderingFeeCurrencyId: Long?,
    val orderingFeeAmount: Long?,
    val orderingFeeEnoughFunds: Boolean,
    val monthlyFeeCurrencyId: Long?,
    val monthlyFeeAmount: Long?
) {
    companion object {
        /**
         * EMPTY nulls every nullable field and sets the non-null flag to false.
         */
        val EMPTY =
            CardFeeEntity(null, null, false, null, null)
    }
}
