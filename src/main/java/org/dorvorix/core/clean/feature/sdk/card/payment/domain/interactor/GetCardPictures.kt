/*
 * Loads the pictures for one card id and sends the Base64 secret answer along with it. A timeout
 * failure is renamed to the card-specific one, so callers can tell a slow card load apart from
 * other errors.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardPictures
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either
import org.dorvorix.either.mapLeft

class GetCardPictures(private val paymentCardsRepository: PaymentCardsRepository) :
    UseCase<CardPictures, Long>() {

    /**
     * The secret answer is read again on every run. A Failure.Timeout becomes CardLoadingTimeout,
     * and any other failure passes through unchanged.
     */
    override suspend fun run(params: Long): Either<Failure<*>, CardPictures> =
        paymentCardsRepository.getCardPictures(
            SecretAnswerVerificationManager.getSecretAnswerInBase64(),
            params
        ).mapLeft { failure ->
            if (failure is Failure.Timeout) PaymentCardFailure.CardLoadingTimeout() else failure
        }
}
