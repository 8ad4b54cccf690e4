package org.dorvorix.either

/**
 * The other side's type is inferred from the expected Either at the call site.
 */
fun <L, R> R.success(): Either<L, R> = Either.Right(this)
fun <L, R> L.failure(): Either<L, R> = Either.Left(this)

@JvmName("successOf")
fun <L, R> success(value: R): Either<L, R> = Either.Right(value)

@JvmName("failureOf")
fun <L, R> failure(value: L): Either<L, R> = Either.Left(value)

/**
 * Right is mapped, Left passes through unchanged.
 */
inline infix fun <L, R, T> Either<L, R>.map(fn: (R) -> T): Either<L, T> =
    when (this) {
        is Either.Left -> this
        is Either.Right -> Either.Right(fn(b))
    }

inline fun <L, R, T> Either<L, R>.mapLeft(fn: (L) -> T): Either<T, R> =
    when (this) {
        is Either.Left -> Either.Left(fn(a))
        is Either.Right -> this
    }

inline infix fun <L, R, T> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> =
    when (this) {
        is Either.Left -> this
        is Either.Right -> fn(b)
    }

/**
 * Left is replaced by what fn returns, so a failure can be recovered; Right passes through.
 */
inline fun <L, R, T> Either<L, R>.flatMapLeft(fn: (L) -> Either<T, R>): Either<T, R> =
    when (this) {
        is Either.Left -> fn(a)
        is Either.Right -> this
    }

suspend fun <L, R, T> Either<L, R>.awaitMap(fn: suspend (R) -> T): Either<L, T> =
    when (this) {
        is Either.Left -> this
        is Either.Right -> Either.Right(fn(b))
    }

suspend fun <L, R, T> Either<L, R>.awaitFlatMap(fn: suspend (R) -> Either<L, T>): Either<L, T> =
    when (this) {
        is Either.Left -> this
        is Either.Right -> fn(b)
    }

suspend fun <L, R, T> Either<L, R>.awaitFlatMapLeft(fn: suspend (L) -> Either<T, R>): Either<T, R> =
    when (this) {
        is Either.Left -> fn(a)
        is Either.Right -> this
    }

/**
 * fn runs only on Right; the Either is returned as is.
 */
inline fun <L, R> Either<L, R>.onRight(fn: (R) -> Unit): Either<L, R> =
    also { if (it is Either.Right) fn(it.b) }

/**
 * On Left the value is handed to fnL and null is returned.
 */
inline fun <L, R> Either<L, R>.getOrNull(fnL: (L) -> Unit): R? =
    when (this) {
        is Either.Left -> {
            fnL(a)
            null
        }
        is Either.Right -> b
    }

inline fun <L, R> Either<L, R>.getOr(fnL: (L) -> Unit): R? = getOrNull(fnL)
