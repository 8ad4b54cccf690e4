/*
 * Saves the given account id as the last viewed one by passing it straight to the repository and
 * returning the repository's result unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.either.Either

class SelectAccount(
    private val accountsRepository: AccountsRepository
) : UseCase<UseCase.None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> =
        accountsRepository.saveLastViewedAccountId(params)
}
