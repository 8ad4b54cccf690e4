/*
 * Returns the accounts whose currency id equals the Long parameter.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either
import org.dorvorix.either.map

class GetAccountsWithCurrency(
    private val accountsRepository: AccountsRepository
) : UseCase<List<Account>, Long>() {

    /**
     * Uses the same null-wallet, non-forced read as GetAccountsForTransfer. No match gives an
     * empty list, and a repository Failure passes through map unchanged.
     */
    override suspend fun run(params: Long): Either<Failure<*>, List<Account>> =
        accountsRepository.getAccounts(null, false).map { allAccounts ->
            allAccounts.filter { it.currency.id == params }
        }
}
