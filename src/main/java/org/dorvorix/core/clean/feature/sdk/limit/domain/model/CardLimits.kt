/*
 * Holds a card's daily, monthly and optional annual limits and flattens them into a map keyed by
 * period length in days, the same shape GetAccountLimits builds for accounts. toMap builds each
 * period's list through the private getters, where the card type decides whether cash limits are
 * included. It adds a built yearly entry only when both annual amounts are present.
 */
package org.dorvorix.core.clean.feature.sdk.limit.domain.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

class CardLimits(
    val currencySymbol: String,
    val annualAmount: Long?,
    val annualAvailableAmount: Long?,
    val dailyCashLimit: Limit,
    val dailyPurchaseLimit: Limit,
    val monthlyCashLimit: Limit,
    val monthlyPurchaseLimit: Limit
) {

    /**
     * Converts this instance to map.
     *
     * Note: Cash limits are available only for the plastic card.
     */
    fun toMap(cardType: PaymentCard.Type): Map<Long, List<Limit>> {
        // Example: a PLASTIC card with both annual amounts yields {1: [dailyPurchase, dailyCash],
        // 30: [monthlyPurchase, monthlyCash], 365: [annual]}; a non-plastic card gets one-element
        // daily and monthly lists.
        val dailyLimits = getDailyLimits(cardType)
        val monthlyLimits = getMonthlyLimits(cardType)
        val annualLimit = getAnnualLimit()

        return mutableMapOf<Long, List<Limit>>(
            Limit.DAY to dailyLimits,
            Limit.MONTH to monthlyLimits
        ).apply {
            annualLimit?.let { this[Limit.YEAR] = listOf(it) }
        }
    }

    /**
     * The purchase limit always comes first, and the cash limit, when added, follows it.
     */
    private fun getDailyLimits(cardType: PaymentCard.Type) = mutableListOf(dailyPurchaseLimit).apply {
        if (cardType == PaymentCard.Type.PLASTIC) {
            add(dailyCashLimit)
        }
    }

    private fun getMonthlyLimits(cardType: PaymentCard.Type) = mutableListOf(monthlyPurchaseLimit).apply {
        if (cardType == PaymentCard.Type.PLASTIC) {
            add(monthlyCashLimit)
        }
    }

    private fun getAnnualLimit(): Limit? {
        // If either annual amount is null, the map has no YEAR key at all. amount is fixed at 0,
        // and the currency is built from 0 and this card's symbol.
        if (annualAmount != null && annualAvailableAmount != null) {
            return Limit(
                name = "Annual limit",
                dayCount = Limit.YEAR,
                amount = 0L,
                maxAmount = annualAmount,
                availableAmount = annualAvailableAmount,
                currency = Currency.from(0L, null, currencySymbol)
            )
        }
        return null
    }

    companion object {
        /**
         * Unlike a converter-built instance with missing annual data, EMPTY has annual amounts of
         * 0 rather than null, so its toMap still includes a YEAR entry with zero amounts.
         */
        val EMPTY = CardLimits(
            currencySymbol = String.empty(),
            annualAmount = 0L,
            annualAvailableAmount = 0L,
            dailyCashLimit = Limit.EMPTY,
            dailyPurchaseLimit = Limit.EMPTY,
            monthlyCashLimit = Limit.EMPTY,
            monthlyPurchaseLimit = Limit.EMPTY
        )
    }
}
