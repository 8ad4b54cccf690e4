/*
 * Replaces the virtual card of an account by sending the Base64 secret answer, the account id and
 * the ePin to the repository. It submits a client-engaging action once the replacement succeeds.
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

class ReplaceVirtualCard(
    private val paymentCardsRepository: PaymentCardsRepository,
    private val clientEngaging: ClientEngaging
) : UseCase<None, ReplaceVirtualCard.Params>() {

    suspend operator fun invoke(accountId: Long, ePin: String) = invoke(Params(accountId, ePin))

    override suspend fun run(params: Params): Either<Failure<*>, None> =
        paymentCardsRepository.replaceVirtualCard(
            SecretAnswerVerificationManager.getSecretAnswerInBase64(),
            params.accountId,
            params.ePin
        ).onRight {
            // Skipped when the repository returns a failure.
            clientEngaging.submitAction()
        }

    /**
     * A plain class, so unlike the other Params types it has no generated equals, hashCode or
     * toString.
     */
    class Params(internal val accountId: Long, internal val ePin: String)
}
