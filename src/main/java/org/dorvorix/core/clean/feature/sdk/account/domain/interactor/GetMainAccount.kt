/*
 * Finds the account marked isMain among the repository's accounts. Repository failures pass
 * through unchanged, and a missing main account becomes an AccountsFailure.NoMainAccount failure.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.flatMap
import org.dorvorix.either.map
import org.dorvorix.either.success

class GetMainAccount(
    private val accountsRepository: AccountsRepository,
) : UseCase<Account, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, Account> {
        return accountsRepository.getAccounts()
            .map { it.firstOrNull { account -> account.isMain } }
            .flatMap {
                // If several accounts are main, firstOrNull keeps the first in list order; an
                // empty list or no match gives null and takes the failure branch.
                if (it != null) it.success()
                else wrapFailure().failure()
            }
    }

    protected override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?) =
        AccountsFailure.NoMainAccount(causedBy, at)
}
