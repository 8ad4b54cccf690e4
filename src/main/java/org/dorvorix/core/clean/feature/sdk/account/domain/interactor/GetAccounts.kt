/*
 * Loads the account list from AccountsRepository for a wallet id, with a force flag.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either

class GetAccounts(
    private val accountsRepository: AccountsRepository
) : UseCase<List<Account>, GetAccounts.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, List<Account>> =
        accountsRepository.getAccounts(params.walletId, params.force)

    /**
     * With no arguments the wallet id is String.empty() and force is false.
     */
    suspend operator fun invoke(walletId: String = String.empty(), force: Boolean = false) =
        invoke(Params(walletId, force))

    /**
     * Unlike GetAccount, walletId is a non-null String here, so this use case never passes null to
     * getAccounts.
     */
    data class Params(val walletId: String, val force: Boolean)
}
