/*
 * Abstract use case that answers, for a Long id, whether a tokenized card exists. Failures are
 * wrapped as NoTokenizedCards.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure

abstract class HasTokenizedCard : UseCase<Boolean, Long>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.NoTokenizedCards(causedBy, at)
}
