/*
 * Unfreezes one card of an account by forwarding both ids to the repository and returning its
 * result unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.either.Either

class UnfreezeCard(private val paymentCardsRepository: PaymentCardsRepository) :
    UseCase<None, UnfreezeCard.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, None> =
        paymentCardsRepository.unfreezeCard(params.accountId, params.cardId)

    /**
     * There is no convenience invoke here, so callers construct these Params directly.
     */
    data class Params(internal val accountId: Long, internal val cardId: Long)
}
