/*
 * Stand-in for Koin 2.2.3's org.koin.core.time.MeasureKt. The library's copy was compiled against a Kotlin whose
 * kotlin.time.TimeMark was a class; against the Kotlin 1.7 standard library that the app needs it fails with
 * IncompatibleClassChangeError as soon as Koin logs at INFO. These are the two functions Koin calls, timed with
 * System.nanoTime; being in the app's classes, they come before the library's on the class path.
 */
package org.koin.core.time

/** Runs code and returns how long it took, in milliseconds. */
fun measureDuration(code: () -> Unit): Double {
    val start = System.nanoTime()
    code()
    return (System.nanoTime() - start) / 1_000_000.0
}

/** Runs code and returns its result with how long it took, in milliseconds. */
fun <T> measureDurationForResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code()
    return result to (System.nanoTime() - start) / 1_000_000.0
}
