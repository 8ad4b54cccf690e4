/*
 * Suspend-aware helpers over Either that let the branch functions call suspending code and return
 * a new Either.
 */
package org.dorvorix.core.clean.feature.ui.sca.extension

import org.dorvorix.either.Either

/**
 * Only a Left runs fn; a Right is rebuilt with the same value, so only the left type changes.
 */
internal suspend fun <T, L, R> Either<L, R>.flatMapLeftSuspendable(fn: suspend (L) -> Either<T, R>): Either<T, R> = when (this) {
    is Either.Left -> fn(a)
    is Either.Right -> Either.Right(b)
}

/**
 * Exactly one of fnL or fnR runs, picked by the branch, and its result is returned unchanged.
 */
internal suspend fun <L, R, T, U> Either<L, R>.foldSuspendable(fnL: suspend (L) -> Either<T, U>, fnR: suspend (R) -> Either<T, U>): Either<T, U> = when (this) {
    is Either.Left -> fnL(a)
    is Either.Right -> fnR(b)
}
