/*
 * Joins both pair parts into one list, first then second, keeping duplicates.
 */
package org.dorvorix.base.extension

import kotlin.Pair

fun <T> Pair<Collection<T>, Iterable<T>>.unite() = first + second
