/*
 * Stands in for the set-default-card use case: run ignores the GPayCardParams and always answers
 * with a failure, so no card is ever made the default and callers take their failure branch.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.SetCardAsDefault
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayCardParams
import org.dorvorix.either.Either
import org.dorvorix.either.failure

/**
 * Fake implementation of [SetCardAsDefault].
 * Always returns [GPayFailure.Uninitialized].
 */
internal class FakeSetCardAsDefault : SetCardAsDefault() {
    /**
     * Each call creates a new GPayFailure.Uninitialized and passes it to the inherited wrapFailure
     * before failure() builds the Either.
     */
    override suspend fun run(params: GPayCardParams): Either<Failure<*>, UseCase.None> = wrapFailure(GPayFailure.Uninitialized()).failure()
}
