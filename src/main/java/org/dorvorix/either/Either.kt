package org.dorvorix.either

/**
 * Left holds the failure and Right the success value; Nothing lets either side fit any Either.
 */
sealed class Either<out L, out R> {
    data class Left<L>(val a: L) : Either<L, Nothing>()
    data class Right<R>(val b: R) : Either<Nothing, R>()

    val isRight get() = this is Right<R>
    val isLeft get() = this is Left<L>

    /**
     * Runs whichever function matches the held side and returns its result.
     */
    fun <T> either(fnL: (L) -> T, fnR: (R) -> T): T =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }

    /**
     * Like either, inlined, so that the functions may return from the caller.
     */
    inline fun <T> fold(fnL: (L) -> T, fnR: (R) -> T): T =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }

}
