/*
 * Maps account-creation domain models into the presentation models the account-creation screen
 * uses, and maps a currency presentation back to a domain currency. Each function copies fields by
 * position, so reordering constructor parameters on either side could swap values of matching
 * types.
 */
package org.dorvorix.core.clean.feature.ui.account.create.converter

import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountCards
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toMonthlyFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toOrderingFee
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.ui.account.create.model.AccountFeesPresentation
import org.dorvorix.core.clean.feature.ui.account.create.model.CardsOpeningPresentation
import org.dorvorix.core.clean.feature.ui.account.create.model.CurrencyPresentation
import org.dorvorix.core.clean.feature.ui.card.order.model.CardFeePresentation

fun AccountCards.toCardsParamsPresentation() =
        CardsOpeningPresentation(
                canOpenPlasticCard,
                canOpenVirtualCard
        )

fun Currency.toCurrencyPresentation() =
    CurrencyPresentation(id, code, symbol)

fun CurrencyPresentation.toCurrency() = Currency(id, code, symbol)

/**
 * A missing plastic or virtual fee yields CardFeePresentation.EMPTY for both its ordering and
 * monthly slots; arguments run plastic ordering, plastic monthly, virtual ordering, virtual
 * monthly.
 */
fun AccountFee.toAccountFeesPresentation() =
        AccountFeesPresentation(
                plasticCardFee?.toOrderingFee() ?: CardFeePresentation.EMPTY,
                plasticCardFee?.toMonthlyFee() ?: CardFeePresentation.EMPTY,
                virtualCardFee?.toOrderingFee() ?: CardFeePresentation.EMPTY,
                virtualCardFee?.toMonthlyFee() ?: CardFeePresentation.EMPTY
        )

/**
 * The currency code's value fills the code slot of CurrencyPresentation.
 */
fun CurrencyCode.toCurrencyPresentation(): CurrencyPresentation =
    CurrencyPresentation(id, value, symbol)
