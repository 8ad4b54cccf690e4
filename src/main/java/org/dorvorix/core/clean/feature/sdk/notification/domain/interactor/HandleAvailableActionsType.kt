/*
 * Maps a notification's available-actions code to an ActionsType as one link in a handler chain. A
 * known code is answered here; any other code goes to the base class, which asks the next handler
 * or returns NONE.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.either.Either

class HandleAvailableActionsType(next: HandleActionsType? = null) :
    HandleActionsType(next) {

    interface Params : HandleActionsType.Params {
        val availableActions: String?
        val transactionType: TransactionType
    }

    override suspend fun run(params: HandleActionsType.Params): Either<Failure<*>, ActionsType> {
        // The cast throws if the params do not implement this Params interface.
        val availableParams = params as Params
        // Codes must match exactly, trailing semicolon included, except "CA;AWC", which is
        // accepted both ways; a null code falls to else. "R;A;" splits on transaction type: a
        // payment authorization gives PAYMENT_AUTHORIZATION, and anything else gives
        // TRANSFER_NEW_PAL.
        return when (availableParams.availableActions) {
            "R;A;" -> Either.Right(if (availableParams.transactionType.id == TransactionType.Name.PAYMENT_AUTHORIZATION.id)
                ActionsType.PAYMENT_AUTHORIZATION else ActionsType.TRANSFER_NEW_PAL)
            "R;AR;" -> Either.Right(ActionsType.TRANSFER_REQUEST)
            "R;" -> Either.Right(ActionsType.PAYMENT_AUTHORIZATION_EXPIRED)
            "A;D;" -> Either.Right(ActionsType.SHARING)
            "R;AWC;" -> Either.Right(ActionsType.TRANSFER_CONVERSION)
            "CA;AWC", "CA;AWC;" -> Either.Right(ActionsType.TRANSFER_CREATE_ACCOUNT_OR_CONVERSION)
            "R;CA;AWC;" -> Either.Right(ActionsType.TRANSFER_UNKNOWN_CURRENCY)
            else -> super.run(params)
        }
    }
}
