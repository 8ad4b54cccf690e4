/*
 * Converts the link-card account list entity from the data layer into the domain options model.
 * The public extension maps each account entry through the private toAccount helper and builds the
 * card currency, so missing values become empty lists, zero ids or empty strings rather than
 * nulls.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.domain.converter

import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountBalance
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.AccountEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardAccountListEntity
import org.dorvorix.core.clean.feature.sdk.card.link.domain.model.LinkCardAccountOptionsModel
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

/**
 * A null accountLinkList gives an empty accountList, and a null cardCurrency gives a Currency with
 * id 0 and empty code and symbol.
 */
internal fun LinkCardAccountListEntity.toLinkCardAccountOptionsModel() : LinkCardAccountOptionsModel {
    return LinkCardAccountOptionsModel(
        accountList = accountLinkList?.map { it.toAccount() }.orEmpty(),
        canOpenNewAccount = canOpenNewAccount,
        cardCurrency = Currency(
            id = cardCurrency?.id ?: 0L,
            code = cardCurrency?.code.orEmpty(),
            symbol = cardCurrency?.symbol.orEmpty()
        )
    )
}

/**
 * Only the id, name, currency and the shared and default flags come from the entity. Every other
 * Account field is fixed: balance and both cards are EMPTY, and isOwn is always true. A null
 * isShared or isDefault becomes false.
 */
private fun AccountEntity.toAccount() : Account =
    Account(
        id = accountId,
        name = accountSName,
        ownerId = 0,
        currency = Currency(
            id = currencyId,
            code = currencyCode,
            symbol = currencySymbol.orEmpty()
        ),
        balance = AccountBalance.EMPTY,
        plasticCard = PaymentCard.EMPTY,
        virtualCard = PaymentCard.EMPTY,
        state = Account.State.NONE,
        isOwn = true,
        isShared = isShared == true,
        isMyShared = false,
        isMain = false,
        isDefault = isDefault == true,
        isSupervised = false
    )
