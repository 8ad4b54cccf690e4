/*
 * Carries one limit's display strings and its currency, with a shared EMPTY instance built from
 * String.empty() values and CurrencyPresentation.EMPTY.
 */
package org.dorvorix.core.clean.feature.ui.limit.model

import org.dorvorix.base.extension.empty

class LimitPresentation(
    val name: String,
    val amount: String,
    val maxAmount: String,
    val availableAmount: String,
    val currency: CurrencyPresentation
) {
    /**
     * Emptiness is judged by name alone; the amounts and currency are not checked.
     */
    fun isNotEmpty(): Boolean {
        return name.isNotEmpty()
    }

    companion object {
        val EMPTY = LimitPresentation(
            String.empty(),
            String.empty(),
            String.empty(),
            String.empty(),
            CurrencyPresentation.EMPTY
        )
    }
}
