/*
 * Fetches a single account by id through AccountsRepository, with an optional wallet id and a
 * force flag.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either

class GetAccount(
    private val accountsRepository: AccountsRepository
) : UseCase<Account, GetAccount.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, Account> =
        accountsRepository.getAccount(params.accountId, params.walletId, params.force)

    /**
     * The defaults match Params, so invoke(42) builds Params(42, null, false), and the repository
     * gets walletId null and force false.
     */
    suspend operator fun invoke(accountId: Long, walletId: String? = null, force: Boolean = false) =
        invoke(Params(accountId, walletId, force))

    data class Params(val accountId: Long, val walletId: String? = null, val force: Boolean = false)
}
