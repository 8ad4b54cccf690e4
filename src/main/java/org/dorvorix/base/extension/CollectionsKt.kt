/*
 * Maps items in natural sort order, and replaces a null IndexedValue with one built from index and
 * value.
 */
package org.dorvorix.base.extension

inline fun <T : Comparable<T>, R> Iterable<T>.mapSorted(mapper: (T) -> R): List<R> {
    return sorted().map(mapper)
}

fun <T> IndexedValue<T?>?.orEmpty(index: Int = 0, value: T? = null): IndexedValue<T?> {
    return this ?: IndexedValue(index, value)
}
