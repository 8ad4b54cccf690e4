/*
 * A single spending limit in one currency, where dayCount holds the period length in days.
 */
package org.dorvorix.core.clean.feature.sdk.limit.domain.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

class Limit(
    val name: String,
    val dayCount: Long,
    val amount: Long,
    val maxAmount: Long,
    val availableAmount: Long,
    val currency: Currency
) {

    companion object {
        /**
         * These day counts are the map keys CardLimits.toMap uses, and they match the dayCount
         * values GetAccountLimits groups by.
         */
        const val DAY = 1L
        const val MONTH = 30L
        const val YEAR = 365L

        val EMPTY = Limit(
            name = String.empty(),
            dayCount = 0L,
            amount = 0L,
            maxAmount = 0L,
            availableAmount = 0L,
            currency = Currency.EMPTY
        )
    }
}
