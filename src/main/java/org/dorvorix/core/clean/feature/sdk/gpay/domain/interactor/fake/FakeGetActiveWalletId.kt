/*
 * Supplies a successful wallet-id result without querying anything; the id handed back is whatever
 * String.empty() yields.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Fake implementation of [GetActiveWalletId].
 * Always returns an empty wallet id.
 */
internal class FakeGetActiveWalletId : GetActiveWalletId() {
    /**
     * params is UseCase.None, so the call carries no input; the result is always a success, never
     * a failure.
     */
    override suspend fun run(params: UseCase.None): Either<Failure<*>, String> = String.empty().success()
}
