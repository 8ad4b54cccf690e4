/*
 * Freezes one card of an account by passing both ids straight to the payment cards repository.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository

class FreezeCard internal constructor(private val paymentCardsRepository: PaymentCardsRepository) : UseCase<None, FreezeCard.Params>() {

    data class Params(internal val accountId: Long, internal val cardId: Long)

    /**
     * Unlike the cancel, PIN and create use cases, no secret answer is sent here.
     */
    override suspend fun run(params: Params) = paymentCardsRepository.freezeCard(params.accountId, params.cardId)
}
