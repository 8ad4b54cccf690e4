/*
 * Maps a kotlin Result to an Either: success becomes Right, failure becomes a Left built by the
 * factory, or an UnexpectedError holding the whole Result when no factory is given.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.either.Either

fun <T> Repository.load(
    result: kotlin.Result<T>,
    failureFactory: Failure.Factory<Throwable>? = null
): Either<Failure<*>, T> {
    return when {
        result.isFailure -> Either.Left(
            failureFactory?.produce(
                result.exceptionOrNull()!!
            ) ?: Failure.UnexpectedError(
                result
            )
        )

        else -> Either.Right(result.getOrThrow())
    }
}
