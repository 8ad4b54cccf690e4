/*
 * A link in a chain of HandleActionsType handlers: transaction types that never offer a follow-up
 * action get NONE here directly, and every other type is handed on through super.run.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.either.Either

/**
 * Consider transaction may have types without any actions.
 */
class HandleTransactionTypeActionsType(next: HandleActionsType? = null) : HandleActionsType(next) {

    interface Params : HandleActionsType.Params {
        val transactionType: TransactionType
    }

    /**
     * The cast throws ClassCastException when the given params do not implement this Params, so
     * any params object passed along the chain must also supply transactionType.
     */
    override suspend fun run(params: HandleActionsType.Params): Either<Failure<*>, ActionsType> =
        when ((params as Params).transactionType.nameEnum) {
            // Listed types end the chain here: a FEE transaction, for example, yields Right(NONE)
            // and no later handler is asked.
            TransactionType.Name.FACE_TO_FACE,
            TransactionType.Name.BANK_TRANSFER_IN,
            TransactionType.Name.CARD_TRANSACTION,
            TransactionType.Name.BANK_TRANSFER_OUT,
            TransactionType.Name.MOVE_MY_FUNDS,
            TransactionType.Name.CROWD_CONTR,
            TransactionType.Name.CROWD_REWARD,
            TransactionType.Name.FEE,
            -> Either.Right(ActionsType.NONE)

            else -> super.run(params)
        }
}
