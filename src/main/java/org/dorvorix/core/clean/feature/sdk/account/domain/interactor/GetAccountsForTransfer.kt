/*
 * Selects accounts for a transfer in a given direction. Active accounts always qualify, frozen
 * ones qualify only when their available balance has the sign the direction requires, and every
 * other state is dropped. The Int parameter is meant to be SOURCE or DESTINATION, declared at the
 * bottom.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap

/**
 * This use case return accounts we can use as source or destination
 * account for the future transfer transactions.
 */

class GetAccountsForTransfer(private val accountsRepository: AccountsRepository) : UseCase<List<Account>, Int>() {

    /**
     * Reads the list with a null wallet and force false, and a Failure from getAccounts passes
     * through flatMap untouched.
     */
    override suspend fun run(params: Int): Either<Failure<*>, List<Account>> =
            accountsRepository.getAccounts(null, false).flatMap { accounts ->
                val filteredAccounts = mutableListOf<Account>()
                accounts.forEach { account ->
                    if (when (account.state) {
                        Account.State.ACTIVE -> true
                        // Any positive direction acts like SOURCE and any negative one like
                        // DESTINATION, while zero excludes every frozen account.
                        Account.State.FROZEN -> correspondsTo(account, params)
                        else -> false
                    }) {
                        filteredAccounts.add(account)
                    }
                }
                Either.Right(filteredAccounts)
            }

    private fun correspondsTo(account: Account, direction: Int): Boolean {
        // For an available balance of 500, SOURCE gives 500, so it is kept, and DESTINATION gives
        // -500, so it is dropped. A frozen account at exactly 0 is never kept.
        val signedBalance = (account.balance.available) * direction
        return (signedBalance > 0L)
    }
}

const val DESTINATION = -1
const val SOURCE = 1
