/*
 * Gets the fee for opening a card of a given type on an account. Callers can use the two-argument
 * invoke, which packs its arguments into Params and calls the base invoke, or build Params
 * themselves.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.either.Either

class LoadOpeningCardFee(private val paymentCardsRepository: PaymentCardsRepository) :
        UseCase<CardFee, LoadOpeningCardFee.Params>() {

    suspend operator fun invoke(accountId: Long, cardType: PaymentCard.Type) =
            invoke(Params(accountId, cardType))

    override suspend fun run(params: Params): Either<Failure<*>, CardFee> =
            paymentCardsRepository.getOpeningCardFee(params.accountId, params.cardType.name)

    data class Params(internal val accountId: Long, internal val cardType: PaymentCard.Type)
}
