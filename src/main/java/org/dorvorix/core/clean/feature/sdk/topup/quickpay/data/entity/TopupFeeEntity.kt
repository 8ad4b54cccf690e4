/*
 * Holds a fee's currency id and amount and whether funds are enough, all nullable.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity

data class TopupFeeEntity(
    val feeCurrencyId: Long?,
    val feeAmount: Long?,
    val feeEnoughFunds: Boolean?
) {
    companion object {
        /**
         * EMPTY has zero as both ids and amount, with funds marked enough.
         */
        val EMPTY = TopupFeeEntity(feeCurrencyId = 0L, feeAmount = 0L, feeEnoughFunds = true)
    }
}
