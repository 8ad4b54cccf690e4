/*
 * Pairs a coin amount with its currency and turns the pair into display text.
 */
package org.dorvorix.core.clean.feature.sdk.amount.domain.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

data class Amount(val value: Long?, val currency: Currency?) {
    /**
     * Returns is received amount is empty or not
     */
    val isEmpty: Boolean
        get() = value == null || currency == null || currency.isEmpty

    /**
     * Gives an empty string when the value is missing or the currency or its symbol is missing or
     * empty; otherwise gives the symbol, a space, then the value formatted by coinsToString.
     */
    override fun toString(): String {
        return if (value == null) {
            String.empty()
        } else if (currency == null || currency.symbol.isEmpty()) {
            String.empty()
        } else {
            currency.symbol + " " + value.coinsToString()
        }
    }
}
