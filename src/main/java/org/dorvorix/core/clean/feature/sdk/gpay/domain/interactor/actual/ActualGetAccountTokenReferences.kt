/*
 * Builds an account's card token references. The active wallet id is fetched first, the account is
 * loaded for the given id under it, and its plastic and virtual cards are each mapped to a Card or
 * null.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.Card
import org.dorvorix.either.Either
import org.dorvorix.either.success

internal class ActualGetAccountTokenReferences
constructor(
    private val getAccount: GetAccount,
    private val getActiveWalletId: GetActiveWalletId
) : GetAccountTokenReferences() {

    override suspend fun run(params: Long): Either<Failure<*>, AccountTokenReferences> {
        // This wallet id becomes the user id passed to getAccount, so it has to be fetched before
        // the account.
        val userId = getActiveWalletId(None).getOrReturn()

        val account = getAccount(params, userId).getOrReturn()

        return success(account.toTokenReferences())
    }

    private fun Account.toTokenReferences() = AccountTokenReferences(
        plastic = when {
            // The condition gives null unless the card is both non-empty and active. For example,
            // a non-empty but inactive plastic card yields plastic = null.
            !this.plasticCard.isNotEmpty() || !this.plasticCard.isActive() -> null
            else -> Card(this.id, this.plasticCard.tokenReferenceId)
        },

        virtual = when {
            !this.virtualCard.isNotEmpty() || !this.virtualCard.isActive() -> null
            else -> Card(this.id, this.virtualCard.tokenReferenceId)
        }
    )

}
