/*
 * Turns the client profile into the cardholder name, and succeeds only when its
 * cardholderNameState is VERIFIED. Any other state becomes InvalidCardholder carrying that state.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.model.enums.CardholderNameState
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class GetCardholderName(
    private val getClientProfile: GetClientProfile
) : UseCase<String, UseCase.None>() {
    override suspend fun run(params: UseCase.None): Either<Failure<*>, String> =
        getClientProfile(None).getOrReturn().let {
            // Binding the state lets each failure report which state was rejected. NOT_VERIFIED,
            // TOO_LONG and every other value all end in the same failure type.
            when (val state = it.cardholderNameState) {
                CardholderNameState.VERIFIED -> it.cardholderName.success()
                CardholderNameState.NOT_VERIFIED -> PaymentCardFailure.InvalidCardholder(state).failure()
                CardholderNameState.TOO_LONG -> PaymentCardFailure.InvalidCardholder(state).failure()
                else -> PaymentCardFailure.InvalidCardholder(state).failure()
            }
        }
}
