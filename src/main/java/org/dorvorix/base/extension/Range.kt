/*
 * Builds intervals that exclude both ends, so 3 excludingInterval 6 is 4..5, and the float form
 * steps to the adjacent representable values.
 */
package org.dorvorix.base.extension

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.IntRange
import kotlin.math.nextDown
import kotlin.math.nextUp

infix fun Int.excludingInterval(to: Int) =
    if (to < Int.MIN_VALUE) IntRange.EMPTY else (this + 1) until to

infix fun Float.excludingInterval(to: Float) :ClosedFloatingPointRange<Float> =
    if (to < -Float.MAX_VALUE) 0.0f..-1.0f else nextUp() .. to.nextDown()
