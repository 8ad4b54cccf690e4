/*
 * Stands in for the eligibility check with a single expression that builds a failed Either from
 * GPayFailure.Uninitialized and feeds it to getOrReturn; no account data is read.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasEligibleAccountForGPay
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

/**
 * Fake implementation of [HasEligibleAccountForGPay].
 * Passes a [GPayFailure.Uninitialized] failure through getOrReturn and wraps the result as success.
 */
internal class FakeHasEligibleAccountForGPay : HasEligibleAccountForGPay() {
    /**
     * The explicit type arguments on failure fix the Either as Failure<*> to
     * GPayEvent.CanAddCardToGPay, which sets the type getOrReturn works on and so the value that
     * success receives.
     */
    override suspend fun run(params: UseCase.None): Either<Failure<*>, GPayEvent.CanAddCardToGPay> = GPayFailure.Uninitialized().failure<Failure<*>, GPayEvent.CanAddCardToGPay>().getOrReturn().success()
}
