package org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.ActionsType
import org.dorvorix.either.Either

/**
 * Chain of handlers: each one either decides the action or defers to next. If no handler decides,
 * the result is NONE.
 */
abstract class HandleActionsType(private val next: HandleActionsType? = null) :
    UseCase<ActionsType, HandleActionsType.Params>() {

    interface Params

    // Passes the request on to the next handler in the chain, or yields no action at the end of it
    override suspend fun run(params: Params): Either<Failure<*>, ActionsType> {
        return if (next != null) {
            next.run(params)
        } else {
            Either.Right(ActionsType.NONE)
        }
    }
}
