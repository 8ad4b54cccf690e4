/*
 * A contract that asks whether an item is still relevant, by its key, or marks it irrelevant.
 */
package org.dorvorix.base.data

interface ItemRelevance<Key> {

    fun isRelevant(key: Key): Boolean

    fun markAsIrrelevant(key: Key)
}
