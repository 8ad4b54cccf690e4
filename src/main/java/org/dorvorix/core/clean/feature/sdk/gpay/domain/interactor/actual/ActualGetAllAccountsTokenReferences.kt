/*
 * Builds token references for every account of the active wallet. run resolves the wallet id with
 * GetActiveWalletId, passes it to GetAccounts, and converts each account with toTokenReferences,
 * which turns the plastic and virtual cards into Card values or null.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAllAccountsTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.Card
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Implementation of [GetAllAccountsTokenReferences]
 *
 * @property getAccounts use case to get the accounts of a wallet
 * @property getActiveWalletId use case to get active wallet id
 */
class ActualGetAllAccountsTokenReferences(
    private val getAccounts: GetAccounts,
    private val getActiveWalletId: GetActiveWalletId
) : GetAllAccountsTokenReferences() {

    /**
     * The wallet id lookup finishes before the accounts call. The list has one entry per account,
     * in the same order, even when both cards end up null.
     */
    override suspend fun run(params: None): Either<Failure<*>, List<AccountTokenReferences>> = getAccounts(
        getActiveWalletId(None).getOrReturn()
    ).getOrReturn().map {
        toTokenReferences(it)
    }.success()

    /**
     * A card is kept only when it is both not empty and active. Example: an active plastic card
     * and an empty virtual card give plastic = Card(account.id, plastic tokenReferenceId) and
     * virtual = null.
     */
    private fun toTokenReferences(account: Account) = AccountTokenReferences(
        plastic = if (account.plasticCard.isNotEmpty() && account.plasticCard.isActive()) Card(
            accountId = account.id, tokenReferenceId = account.plasticCard.tokenReferenceId
        ) else null,
        virtual = if (account.virtualCard.isNotEmpty() && account.virtualCard.isActive()) Card(
            accountId = account.id, tokenReferenceId = account.virtualCard.tokenReferenceId
        ) else null

    )


}
