/*
 * Maps account and currency domain models into the presentation models used by the card-linking
 * screens, and maps a presentation currency back to the core currency model. toAccountPresentation
 * gets its currency field from toCurrencyPresentation.
 */
package org.dorvorix.core.clean.feature.ui.card.link.converter

import org.dorvorix.core.clean.base.extension.currencyIcons
import org.dorvorix.core.clean.base.extension.find
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.ui.card.link.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.card.link.model.CurrencyPresentation

fun Account.toAccountPresentation(): AccountPresentation {
    return AccountPresentation(
        id = id,
        name = name,
        isDefault = isDefault,
        currency = currency.toCurrencyPresentation()
    )
}

fun Currency.toCurrencyPresentation(): CurrencyPresentation {
    return CurrencyPresentation(
        code = code,
        icon = currencyIcons.find(codeEnum)
    )
}

/**
 * Only the code carries over and the icon is dropped. The result is the core model Currency, not
 * the imported sdk Currency.
 */
fun CurrencyPresentation.toCurrency(): org.dorvorix.core.model.Currency {
    return org.dorvorix.core.model.Currency(code)
}
