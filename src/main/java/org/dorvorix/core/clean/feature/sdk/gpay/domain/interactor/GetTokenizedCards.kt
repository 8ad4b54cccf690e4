/*
 * Abstract use case that takes a Long id and returns the list of TokenizedCard for it. Any failure
 * is wrapped as NoActiveCards, together with its cause and location.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.TokenizedCard

abstract class GetTokenizedCards : UseCase<List<TokenizedCard>, Long>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.NoActiveCards(causedBy, at)
}
