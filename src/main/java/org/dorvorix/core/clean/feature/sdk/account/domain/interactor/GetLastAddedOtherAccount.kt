/*
 * Returns the other account with the highest id, treating it as the most recently added, fetched
 * through GetOtherAccounts with FROM_CACHE. A null pick becomes AccountsFailure.NoOtherAccounts,
 * while failures from GetOtherAccounts pass through map and flatMap unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.flatMap
import org.dorvorix.either.map
import org.dorvorix.either.success

class GetLastAddedOtherAccount(
    private val getOtherAccounts: GetOtherAccounts) : UseCase<OtherAccount, UseCase.None>() {

    companion object {
        private const val FROM_CACHE = false
    }

    /**
     * For ids 3, 9 and 5 this picks the account with id 9.
     */
    override suspend fun run(params: None): Either<Failure<*>, OtherAccount> =
    getOtherAccounts(FROM_CACHE)
        .map { accounts -> accounts.maxBy { it.id } }
        .flatMap {account ->
            if (account != null) success(account) else failure(wrapFailure())
        }

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?) = AccountsFailure.NoOtherAccounts(causedBy, at)
}
