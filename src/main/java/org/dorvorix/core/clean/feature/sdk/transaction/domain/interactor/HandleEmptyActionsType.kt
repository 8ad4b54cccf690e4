package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType.Name
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.ActionsType
import org.dorvorix.either.Either

/**
 * Блок обработки типов транзакций, которые не могут иметь действий.
 * @property transactionTypesWithoutActions типы транзакций, которые не могут иметь действий
 */
class HandleEmptyActionsType(next: HandleActionsType? = null) : HandleActionsType(next) {

    /** типы транзакций, которые не могут иметь действий */
    private val transactionTypesWithoutActions = listOf(
        Name.FACE_TO_FACE,
        Name.BANK_TRANSFER_IN,
        Name.CARD_TRANSACTION,
        Name.BANK_TRANSFER_OUT,
        Name.MOVE_MY_FUNDS,
        Name.CROWD_CONTR,
        Name.CROWD_REWARD,
        Name.FEE
    )

    /**
     * Обрабатываем входные данные.
     * @param params входные данные для обработки
     * @return данные для следующего блока обработки
     */
    override suspend fun run(params: HandleActionsType.Params): Either<Failure<*>, ActionsType> {
        // Throws ClassCastException when the params do not implement this block's Params, so every
        // chain that contains this block must pass such an object.
        params as Params
        // Listed types end the chain with NONE; any other type goes on to the next block through
        // super.run.
        return when (params.transactionType.nameEnum) {
            in transactionTypesWithoutActions -> Either.Right(ActionsType.NONE)

            else -> super.run(params)
        }
    }

    /**
     * Входные данные для обработки.
     * @property transactionType тип транзакции
     */
    interface Params : HandleActionsType.Params {
        val transactionType: TransactionType
    }
}
