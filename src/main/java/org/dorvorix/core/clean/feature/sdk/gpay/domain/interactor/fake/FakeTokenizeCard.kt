/*
 * Stands in for the card-tokenization use case: run never tokenizes anything and answers every
 * request with a failure, so callers expecting UseCase.None always land on their failure branch.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.TokenizeCard
import org.dorvorix.either.Either
import org.dorvorix.either.failure

/**
 * Fake implementation of [TokenizeCard].
 * Always returns [GPayFailure.Uninitialized].
 */
internal class FakeTokenizeCard : TokenizeCard() {
    /**
     * The Params value is not read; a new Uninitialized instance goes through the inherited
     * wrapFailure on each call.
     */
    override suspend fun run(params: Params): Either<Failure<*>, UseCase.None> = wrapFailure(GPayFailure.Uninitialized()).failure()
}
