/*
 * Chain link that ends the action lookup for transaction types that never offer actions, answering
 * NONE for them and passing every other type to the next handler.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType.Name
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.ActionsType
import org.dorvorix.either.Either

internal class HandleEmptyActionsType(next: HandleActionsType? = null) : HandleActionsType(next) {

    interface Params : HandleActionsType.Params {
        val transactionType: TransactionType
    }

    private val transactionTypesWithoutActions =
        listOf(
            Name.FACE_TO_FACE,
            Name.BANK_TRANSFER_IN,
            Name.CARD_TRANSACTION,
            Name.BANK_TRANSFER_OUT,
            Name.MOVE_MY_FUNDS,
            Name.CROWD_CONTR,
            Name.CROWD_REWARD,
            Name.FEE
        )

    override suspend fun run(params: HandleActionsType.Params): Either<Failure<*>, ActionsType> {
        // The cast requires the caller's params to also implement this Params; any other params
        // throw a ClassCastException.
        val inputParams = params as Params
        // Matching is on the type's nameEnum, so a FEE transaction, for example, ends the chain
        // with NONE.
        return if (transactionTypesWithoutActions.contains(inputParams.transactionType.nameEnum)) {
            Either.Right(ActionsType.NONE)
        } else super.run(params)
    }
}
