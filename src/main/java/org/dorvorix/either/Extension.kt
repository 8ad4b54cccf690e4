package org.dorvorix.either

/**
 * The other side's type is inferred from the expected Either at the call site.
 */
fun <L, R> R.success(): Either<L, R> = Either.Right(this)
fun <L, R> L.failure(): Either<L, R> = Either.Left(this)
