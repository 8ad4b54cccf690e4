/*
 * Converts top-up domain models into UI and legacy move-funds types: card networks become drawable
 * ids, accounts become AccountWrapper values, and fees become FeePresentation values. The icon
 * lookup is used by toCardPresentation.
 */
package org.dorvorix.core.clean.feature.ui.topup.card.converter

import java.util.EnumMap

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupFee
import org.dorvorix.core.clean.feature.ui.topup.card.model.CardPresentation
import org.dorvorix.core.clean.feature.ui.topup.view.model.FeePresentation
import org.dorvorix.core.model.Account as OldAccount
import org.dorvorix.core.model.Currency as OldCurrency
import org.dorvorix.core.model.move_funds.AccountType
import org.dorvorix.core.model.move_funds.AccountWrapper
import org.dorvorix.paymentcard.domain.model.CardNetwork

private val cardTypeIcons: EnumMap<CardNetwork, Int> =
    EnumMap<CardNetwork, Int>(CardNetwork::class.java).apply {
        put(CardNetwork.VISA, R.drawable.ic_visa)
        put(CardNetwork.MASTERCARD, R.drawable.ic_mastercard)
        // Maestro reuses the Mastercard drawable.
        put(CardNetwork.MAESTRO, R.drawable.ic_mastercard)
        put(CardNetwork.UNKNOWN, R.drawable.ic_unknown_card)
        // NONE gets -1 rather than a drawable id, so callers receive -1 for it.
        put(CardNetwork.NONE, -1)
    }

/**
 * The !! makes any network not put in cardTypeIcons throw a NullPointerException.
 */
val CardNetwork.icon: Int
    get() = cardTypeIcons[this]!!

fun Account.wrap(): AccountWrapper = AccountWrapper(this.toOldAccount(), AccountType.DORVORIX)

fun OldAccount.wrap(): AccountWrapper = AccountWrapper(this, AccountType.DORVORIX)

/**
 * Other accounts are tagged OTHER, while both Account overloads above are tagged DORVORIX.
 */
fun OtherAccount.wrap(): AccountWrapper = AccountWrapper(this.toOldAccount(), AccountType.OTHER)

fun OtherAccount.toCardPresentation(cardNetwork: CardNetwork) = CardPresentation(
    id,
    name,
    plasticCard.maskedPan,
    cardNetwork.icon
)

/**
 * A missing amount value becomes 0 and a missing currency becomes an UNKNOWN-code currency, so a
 * fee is always produced.
 */
fun TopupFee.toFeePresentation(): FeePresentation = FeePresentation(
    amount.value ?: 0L,
    amount.currency?.toOldCurrency() ?: OldCurrency(CurrencyCode.UNKNOWN)
)
