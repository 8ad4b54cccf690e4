/*
 * Answers every tokenized-card check with a successful false, without looking anything up.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasTokenizedCard
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Fake implementation of [HasTokenizedCard].
 * Always returns false.
 */
internal class FakeHasTokenizedCard : HasTokenizedCard() {
    /**
     * Because the result is success(false), callers get a definite no rather than a failure, for
     * any Long.
     */
    override suspend fun run(params: Long): Either<Failure<*>, Boolean> = false.success()
}
