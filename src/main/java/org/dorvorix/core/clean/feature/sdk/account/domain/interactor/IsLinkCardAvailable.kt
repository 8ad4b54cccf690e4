/*
 * Decides whether card linking is offered and wraps the answer in an AccountsEvent.LinkCard.
 * Accounts load once, and a repository failure is returned as is; otherwise it needs the
 * cardLinking flag plus either a linkable plastic card or room to create an account.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.event.AccountsEvent
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either

class IsLinkCardAvailable(
    private val accountsRepository: AccountsRepository,
) : UseCase<AccountsEvent.LinkCard, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure<*>, AccountsEvent.LinkCard> {
        val accounts = when (val result = accountsRepository.getAccounts(null, false)) {
            is Either.Left -> return result
            is Either.Right -> result.b
        }

        val available = appConfig.cardLinking
                && (canLinkPlastic(accounts) || isAccountCreationAvailable(accounts))

        return Either.Right(AccountsEvent.LinkCard(available))
    }

    private fun canLinkPlastic(accounts: List<Account>): Boolean {
        return accounts.any { it.plasticCard.canLink }
    }

    private fun isAccountCreationAvailable(accounts: List<Account>): Boolean {
        return with(appConfig) {
            // Creation stays open only while owned accounts are fewer than the wallet limit: with
            // a limit of 3, two own accounts give true and three give false.
            accountCreation && wallet.creationAccountLimit > accounts.count { it.isOwn }
        }
    }
}
