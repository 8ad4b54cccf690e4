/*
 * Picks the account to use for a given currency id from the repository's full account list,
 * falling back step by step and failing with NoDefaultAccount when nothing fits. A failure from
 * the repository passes through flatMap untouched.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap

class GetDefaultAccount(private val accountsRepository: AccountsRepository, private val strict: Boolean = false) : UseCase<Account, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, Account> {
        return accountsRepository.getAccounts(null, false).flatMap { accounts ->
            findDefaultAccount(accounts, params)
        }
    }

    // Prefers the default account in the currency, then the main one, then any; in strict mode falls back to the first account
    private fun findDefaultAccount(accounts: List<Account>, currencyId: Long): Either<Failure<*>, Account> {
        // Example: accounts A (currency 1, main), B (currency 1, default) and C (currency 2).
        // Currency id 1 gives B. Currency id 3 gives A when strict, or NoDefaultAccount(3)
        // otherwise.
        val account = accounts.find { account -> account.currency.id == currencyId && account.isDefault }
            ?: accounts.find { account -> account.currency.id == currencyId && account.isMain }
            ?: accounts.find { account -> account.currency.id == currencyId }
            ?: if (strict) accounts.firstOrNull() else null

        // An empty account list always ends here as a failure, even in strict mode.
        return if (account == null) Either.Left(AccountsFailure.NoDefaultAccount(currencyId)) else Either.Right(account)
    }
}
