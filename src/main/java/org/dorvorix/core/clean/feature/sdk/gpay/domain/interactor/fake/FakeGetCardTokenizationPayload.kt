/*
 * Refuses every tokenization-payload request: run never builds a CardPayload and instead answers
 * with a failure made from a new GPayFailure.Uninitialized, so no payload ever reaches callers.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetCardTokenizationPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardPayload
import org.dorvorix.either.Either
import org.dorvorix.either.failure

/**
 * Fake implementation of [GetCardTokenizationPayload].
 * Always returns [GPayFailure.Uninitialized].
 */
internal class FakeGetCardTokenizationPayload : GetCardTokenizationPayload() {
    /**
     * The incoming params are never read; each call creates its own Uninitialized instance before
     * the inherited wrapFailure runs.
     */
    override suspend fun run(params: CardParams): Either<Failure<*>, CardPayload> = wrapFailure(GPayFailure.Uninitialized()).failure()
}
