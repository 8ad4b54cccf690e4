/*
 * Describes a currency by id, code string and symbol for display.
 */
package org.dorvorix.core.clean.feature.ui.account.create.model

import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode

data class CurrencyPresentation(
    val id: Long,
    val code: String,
    val symbol: String
) {
    /**
     * Computed on every read by passing code to CurrencyCode.byCurrencyCode.
     */
    val codeEnum: CurrencyCode
        get() = CurrencyCode.byCurrencyCode(code)
}
