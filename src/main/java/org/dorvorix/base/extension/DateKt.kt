/*
 * Treats the epoch, Date(0), as the marker for an empty date.
 */
package org.dorvorix.base.extension

import java.util.Date

fun Date.isEmpty(): Boolean = time == 0L

fun Date.isNotEmpty(): Boolean = time > 0L

fun emptyDate(): Date = Date(0)
