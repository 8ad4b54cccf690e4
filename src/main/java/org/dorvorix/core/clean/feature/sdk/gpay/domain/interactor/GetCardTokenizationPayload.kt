/*
 * Abstract use case that produces the CardPayload needed to tokenize a card. The card is
 * identified by id, card network and masked PAN, and failures become CardPayloadError.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardPayload
import org.dorvorix.paymentcard.domain.model.CardNetwork

abstract class GetCardTokenizationPayload : UseCase<CardPayload, GetCardTokenizationPayload.CardParams>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.CardPayloadError(causedBy, at)

    /**
     * Builds CardParams from the three values and delegates to the base invoke.
     */
    suspend operator fun invoke(id: Long, network: CardNetwork, maskedPan: String) =
        invoke(CardParams(id, network, maskedPan))

    class CardParams(
        val id: Long,
        val network: CardNetwork,
        val maskedPan: String
    )
}
