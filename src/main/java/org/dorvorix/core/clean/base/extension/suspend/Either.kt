/*
 * Chains a suspending step onto a successful Either; a Left failure is returned unchanged, so
 * block never runs.
 */
package org.dorvorix.core.clean.base.extension.suspend

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.either.Either

suspend fun <Type : Any> Either<Failure<*>, Type>.ifNotFailure(
        block: suspend (Type) -> Either<Failure<*>, Type>
): Either<out Failure<*>, out Type> = when (this) {
    is Either.Left -> this
    is Either.Right -> block(this.b)
}
