/*
 * ArrayList insertion helpers.
 */
package org.dorvorix.base.extension

fun <T> ArrayList<T>.addFirst(item: T) = add(0, item)

inline fun <T> ArrayList<T>.addIf(item: T, predicate: (T) -> Boolean) {
    if (predicate(item)) add(item)
}

fun <T> ArrayList<T>.addComplement(list: List<T>) {
    // Prepending in reverse keeps missing items in list's order: [1,2] into [2,3] skips 2, then
    // gives [1,2,3].
    list.asReversed().forEach { item ->
        if (!this.contains(item)) this.addFirst(item)
    }
}
