/*
 * Cancels a virtual card by handing the card id and the current secret answer to the payment cards
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either

class CancelVirtualCard internal constructor(private val paymentCardsRepository: PaymentCardsRepository) : UseCase<None, Long>() {
    /**
     * The secret answer is read on every run rather than at construction, and the repository's
     * Either is returned unchanged.
     */
    override suspend fun run(params: Long): Either<Failure<*>, None> = paymentCardsRepository.cancelVirtualCard(SecretAnswerVerificationManager.getSecretAnswerInBase64(), params)
}
