/*
 * Fetches the security info for one card id by passing the id and the Base64 secret answer
 * straight to the repository, with no mapping of the result or its failures.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardSecurityInfo
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either

class GetCardSecurityInfo(private val paymentCardsRepository: PaymentCardsRepository) :
    UseCase<CardSecurityInfo, Long>() {

    /**
     * Unlike GetCardPictures, a timeout here reaches the caller as the plain repository failure.
     */
    override suspend fun run(params: Long): Either<Failure<*>, CardSecurityInfo> =
        paymentCardsRepository.getCardSecurityInfo(
            SecretAnswerVerificationManager.getSecretAnswerInBase64(),
            params
        )
}
