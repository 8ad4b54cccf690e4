/*
 * Holds a card fee's amount and currency. Both are nullable and mutable.
 */
package org.dorvorix.core.clean.feature.ui.card.order.model

data class CardFeePresentation(
        var amount: String?,
        var currency: String?
) {
    /**
     * True if either field is null or "", so EMPTY counts as empty.
     */
    fun isEmpty() = amount.isNullOrEmpty() || currency.isNullOrEmpty()

    companion object {
        val EMPTY = CardFeePresentation(
                amount = null,
                currency = null
        )
    }
}
