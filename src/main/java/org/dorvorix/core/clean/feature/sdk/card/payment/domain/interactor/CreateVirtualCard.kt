/*
 * Creates a virtual card for an account with the given ePin and, once the repository reports
 * success, notifies the client engagement component.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either
import org.dorvorix.either.onRight

class CreateVirtualCard internal constructor(
        private val paymentCardsRepository: PaymentCardsRepository,
        private val clientEngaging: ClientEngaging
) : UseCase<None, CreateVirtualCard.Params>() {

    /**
     * A plain class rather than a data class, so two Params holding equal values are not equal;
     * its fields are visible only within the module.
     */
    class Params(internal val accountId: Long, internal val ePin: String)

    /**
     * The secret answer is read on every run and sent along with the account id and ePin.
     */
    override suspend fun run(params: Params) =
            paymentCardsRepository.createVirtualCard(SecretAnswerVerificationManager.getSecretAnswerInBase64(), params.accountId, params.ePin).onRight {
                /**
                 * Runs only on a Right result, so a failed creation skips the submission.
                 */
                clientEngaging.submitAction()
            }

    /**
     * Wraps both arguments in Params and goes through the base invoke.
     */
    suspend operator fun invoke(accountId: Long, ePin: String): Either<Failure<*>, None> =
            invoke(Params(accountId, ePin))
}
