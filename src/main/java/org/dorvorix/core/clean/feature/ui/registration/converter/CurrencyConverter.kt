/*
 * Converts currency domain models to presentation models, and presentation models back to the
 * older core Currency model, carrying id, code and symbol.
 */
package org.dorvorix.core.clean.feature.ui.registration.converter

import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.ui.registration.model.CurrencyPresentation

fun List<Currency>.toPresentationList() = this.map {
    it.toPresentation()
}

fun Currency.toPresentation() = CurrencyPresentation(id, code, symbol)

fun List<CurrencyPresentation>.toOldCurrencies() = this.map { it.toOldCurrency() }
/**
 * The code goes through the constructor, while id and symbol are set afterwards.
 */
fun CurrencyPresentation.toOldCurrency() = org.dorvorix.core.model.Currency(code).also {
    it.id = this.id
    it.symbol = this.symbol
}
