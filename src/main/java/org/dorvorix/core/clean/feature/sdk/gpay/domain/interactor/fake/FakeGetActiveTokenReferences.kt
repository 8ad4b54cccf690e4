/*
 * Answers every active-token-reference lookup with a success holding AccountTokenReferences.EMPTY;
 * the Long argument is never read and no failure can come back.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Fake implementation of [GetActiveTokenReferences].
 * Always returns an empty reference set.
 */
internal class FakeGetActiveTokenReferences : GetActiveTokenReferences() {
    /**
     * Identical in result to the account-level fake: the shared EMPTY value, whatever params
     * holds.
     */
    override suspend fun run(params: Long): Either<Failure<*>, AccountTokenReferences> = AccountTokenReferences.EMPTY.success()
}
