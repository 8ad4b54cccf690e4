/*
 * Describes one card's limits: annual amounts plus daily and monthly cash and purchase limits,
 * with every field nullable.
 */
package org.dorvorix.core.clean.feature.sdk.limit.data.entity

class CardLimitsEntity(
    val cardId: Long?,
    val cardType: Long?,
    val ccySymbol: String?,
    val annualMaxAmount: Long?,
    val annualAvailableAmount: Long?,
    val dailyLimit: SpecifiedLimitsEntity?,
    val monthlyLimit: SpecifiedLimitsEntity?
) {

    companion object {
        /**
         * All seven fields null.
         */
        val EMPTY = CardLimitsEntity(
            null, null, null, null, null, null, null
        )
    }

}
