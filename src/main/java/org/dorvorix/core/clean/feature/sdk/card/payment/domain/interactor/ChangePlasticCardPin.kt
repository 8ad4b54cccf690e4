/*
 * Changes the PIN of an account's plastic card, but only after loading the account and confirming
 * that the given card id is its plastic card. The account lookup runs first and the PIN change
 * second, each returning an Either.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap

class ChangePlasticCardPin internal constructor(
        private val paymentCardsRepository: PaymentCardsRepository,
        private val accountsRepository: AccountsRepository
) : UseCase<None, ChangePlasticCardPin.Params>() {

    /**
     * A failure from getAccount passes through flatMap unchanged, so the PIN request is sent only
     * when the account loads.
     */
    override suspend fun run(params: Params): Either<Failure<*>, None> =
            accountsRepository.getAccount(params.accountId, force = false).flatMap {
                // Example: if the account's plastic card id is 42, cardId 42 goes on to the PIN
                // change, while cardId 7 returns a failure without calling the payment repository.
                if (it.plasticCard.id == params.cardId) {
                    paymentCardsRepository.changePlasticCardPin(SecretAnswerVerificationManager.getSecretAnswerInBase64(), params.accountId, params.pin)
                } else {
                    // The reported types are fixed, expected PLASTIC and actual VIRTUAL, whatever
                    // card the passed id belongs to.
                    Either.Left(PaymentCardFailure.WrongCardType(PaymentCard.Type.PLASTIC, PaymentCard.Type.VIRTUAL))
                }
            }

    /**
     * Wraps the three values in Params and goes through the base invoke.
     */
    suspend operator fun invoke(accountId: Long, cardId: Long, pin: String): Either<Failure<*>, None> =
            invoke(Params(accountId, cardId, pin))

    data class Params(val accountId: Long, val cardId: Long, val pin: String)
}
