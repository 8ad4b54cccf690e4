/*
 * Abstract use case that adds a card to Google Pay through tokenization, given an activity, a card
 * id and a PIN. Failures are wrapped as TokenizationError.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import android.app.Activity

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure

abstract class TokenizeCard : UseCase<UseCase.None, TokenizeCard.Params>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.TokenizationError(causedBy, at)

    /**
     * Packs the three arguments into Params and forwards them to the base invoke.
     */
    suspend operator fun invoke(activity: Activity, cardId: Long, pin: String) =
        invoke(Params(activity, cardId, pin))

    data class Params(
        val activity: Activity,
        val cardId: Long,
        val pin: String
    )
}
