/*
 * Pairs a fee amount with its currency, and offers EMPTY as a zero-fee default.
 */
package org.dorvorix.core.clean.feature.ui.topup.view.model

import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.model.Currency

data class FeePresentation(
    val amount: Long,
    val currency: Currency,
) {
    companion object {
        /**
         * Zero amount tagged with the UNKNOWN currency code.
         */
        val EMPTY = FeePresentation(0, Currency(CurrencyCode.UNKNOWN))
    }
}
