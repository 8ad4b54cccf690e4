package org.dorvorix.base.extension

/**
 * Four values in a fixed order, like Pair and Triple; destructures as first to fourth.
 */
data class QuadTuple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
