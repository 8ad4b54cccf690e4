/*
 * Reports the token references of all accounts as a successful empty list, so code that iterates
 * over the result runs zero times and sees no error.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAllAccountsTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Fake implementation of [GetAllAccountsTokenReferences].
 * Always returns an empty list of reference holders.
 */
internal class FakeGetAllAccountsTokenReferences : GetAllAccountsTokenReferences() {
    /**
     * The explicit type argument pins the element type of the empty list to AccountTokenReferences
     * before success() wraps it.
     */
    override suspend fun run(params: UseCase.None): Either<Failure<*>, List<AccountTokenReferences>> = emptyList<AccountTokenReferences>().success()
}
