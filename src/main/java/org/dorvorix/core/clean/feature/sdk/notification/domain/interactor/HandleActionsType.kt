package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.either.Either

/**
 * Base of a chain of handlers: each subclass maps the params it recognises and otherwise calls
 * super.run to pass them on.
 */
abstract class HandleActionsType(private val next: HandleActionsType? = null) :
    UseCase<ActionsType, HandleActionsType.Params>() {

    interface Params {
    }

    // Delegates to the next handler in the chain, or falls back to NONE
    override suspend fun run(params: Params): Either<Failure<*>, ActionsType> {
        return next?.run(params) ?: Either.Right(ActionsType.NONE)
    }
}
