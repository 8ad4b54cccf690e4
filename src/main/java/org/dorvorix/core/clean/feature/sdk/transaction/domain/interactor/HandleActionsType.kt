package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.ActionsType
import org.dorvorix.either.Either

/**
 * Base of a handler chain. A handler built without next ends the chain.
 */
abstract class HandleActionsType(private val next: HandleActionsType? = null) :
    UseCase<ActionsType, HandleActionsType.Params>() {

    interface Params

    // Delegates to the next handler in the chain; the end of the chain yields NONE
    override
    suspend fun run(params: Params): Either<Failure<*>, ActionsType> =
        if (next == null) {
            Either.Right(ActionsType.NONE)
        } else {
            next.run(params)
        }
}
