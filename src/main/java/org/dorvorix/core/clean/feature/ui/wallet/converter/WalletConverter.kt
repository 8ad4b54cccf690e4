/*
 * Maps domain account and currency models into wallet presentation models. An Account becomes a
 * DipAccountPresentation holding the card's pan tail, the currency's code and icon, the available,
 * total and blocked balances, and the default flag. An OtherAccount keeps its masked PAN and gets
 * a card-type image worked out from that PAN.
 */
package org.dorvorix.core.clean.feature.ui.wallet.converter

import org.dorvorix.core.clean.base.extension.currencyIcons
import org.dorvorix.core.clean.base.extension.find
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.ui.wallet.model.CurrencyPresentation
import org.dorvorix.core.clean.feature.ui.wallet.model.DipAccountPresentation
import org.dorvorix.core.clean.feature.ui.wallet.model.OtherAccountPresentation
import org.dorvorix.core.utils.CardUtils

fun Currency.toCurrencyPresentation() = CurrencyPresentation(code, currencyIcons.find(codeEnum))

/**
 * isFrozen is true only for state FROZEN; every other state maps to false.
 */
fun Account.toAccountPresentation() =
    DipAccountPresentation(id, name, plasticCard.panTail, currency.toCurrencyPresentation(), balance.available, balance.total, balance.blocked, isDefault, state == Account.State.FROZEN)

fun OtherAccount.toOtherAccountPresentation() =
    OtherAccountPresentation(id, name, plasticCard.maskedPan, CardUtils.getCardTypeImage(CardUtils.getCardType(plasticCard.maskedPan)))
