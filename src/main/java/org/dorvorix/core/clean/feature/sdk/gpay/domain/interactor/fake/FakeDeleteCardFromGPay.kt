/*
 * Stands in for the card-deletion use case: run ignores the GPayCardParams it receives and answers
 * with a failure, so any caller waiting on a deletion always takes its failure branch and no card
 * is touched.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.DeleteCardFromGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayCardParams
import org.dorvorix.either.Either
import org.dorvorix.either.failure

/**
 * Fake implementation of [DeleteCardFromGPay].
 * Always returns [GPayFailure.Uninitialized].
 */
internal class FakeDeleteCardFromGPay : DeleteCardFromGPay() {
    /**
     * A new GPayFailure.Uninitialized is created on every call and handed to the inherited
     * wrapFailure before failure() builds the Either.
     */
    override suspend fun run(params: GPayCardParams): Either<Failure<*>, UseCase.None> = wrapFailure(GPayFailure.Uninitialized()).failure()
}
