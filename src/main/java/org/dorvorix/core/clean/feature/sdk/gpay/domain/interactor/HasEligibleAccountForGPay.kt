/*
 * Abstract use case with no parameters whose success value is a CanAddCardToGPay event. It hands
 * Dispatchers.Default to the base UseCase.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import kotlinx.coroutines.Dispatchers

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure

abstract class HasEligibleAccountForGPay :
    UseCase<GPayEvent.CanAddCardToGPay, UseCase.None>(Dispatchers.Default) {

    /**
     * Narrows the return type to CanNotAddCardToGPay, so callers of wrapFailure get the concrete
     * failure without casting.
     */
    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): GPayFailure.CanNotAddCardToGPay =
        GPayFailure.CanNotAddCardToGPay(causedBy, at)
}
