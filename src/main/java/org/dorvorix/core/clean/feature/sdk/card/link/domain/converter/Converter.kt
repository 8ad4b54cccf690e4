package org.dorvorix.core.clean.feature.sdk.card.link.domain.converter

import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountBalance
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.AccountEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardAccountListEntity
import org.dorvorix.core.clean.feature.sdk.card.link.domain.model.LinkCardAccountOptionsModel
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

/**
 * A null accountLinkList gives an empty account list. A missing card currency becomes id 0 with an
 * empty code and symbol.
 */
internal fun LinkCardAccountListEntity.toLinkCardAccountOptionsModel() : LinkCardAccountOptionsModel {
    return LinkCardAccountOptionsModel(
        accounts = accountLinkList?.map { it.toAccount() }.orEmpty(),
        canCreateNew = canOpenNewAccount,
        currency = Currency(
            id = cardCurrency?.id ?: 0L,
            code = cardCurrency?.code.orEmpty(),
            symbol = cardCurrency?.symbol.orEmpty()
        )
    )
}

/**
 * The link-list entity has no number, balance, cards or state, so those get fixed defaults. Null
 * isShared or isDefault counts as false.
 */
private fun AccountEntity.toAccount() : Account =
    Account(
        id = accountId,
        name = accountSName,
        number = 0,
        currency = Currency(
            id = currencyId,
            code = currencyCode,
            symbol = currencySymbol.orEmpty()
        ),
        availableAmount = AccountBalance.EMPTY,
        mainCard = PaymentCard.EMPTY,
        additionalCard = PaymentCard.EMPTY,
        state = Account.State.NONE,
        isOperational = true,
        isShared = isShared == true,
        isClosureRequested = false,
        isClosed = false,
        isDefault = isDefault == true,
        isScanEnabled = false
    )
