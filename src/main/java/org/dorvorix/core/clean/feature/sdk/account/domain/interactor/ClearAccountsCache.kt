/*
 * Clears the accounts cache held by AccountsRepository.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.either.Either

class ClearAccountsCache(
    private val accountsRepository: AccountsRepository
) : UseCase<None, None>() {

    override suspend fun run(params: None): Either<Failure<*>, None> {
        accountsRepository.clearCache()
        // Success is returned once clearCache returns, and its return value, if any, is ignored,
        // so callers always get Right(None) from this path.
        return Either.Right(None)
    }
}
