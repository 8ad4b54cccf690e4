/*
 * Reports that no account qualifies for GPay by returning a successful empty Account list, so
 * callers see an eligible set of size zero rather than an error.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetEligibleForGPayAccounts
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Fake implementation of [GetEligibleForGPayAccounts].
 * Always returns an empty eligible-account list.
 */
internal class FakeGetEligibleForGPayAccounts : GetEligibleForGPayAccounts() {
    /**
     * Nothing is read from params, and no failure path exists.
     */
    override suspend fun run(params: UseCase.None): Either<Failure<*>, List<Account>> = emptyList<Account>().success()
}
