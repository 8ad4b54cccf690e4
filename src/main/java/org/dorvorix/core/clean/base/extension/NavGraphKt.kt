/*
 * Adds the other graph's nodes into this graph in place, so a + b changes a.
 */
package org.dorvorix.core.clean.base.extension

import androidx.navigation.NavGraph

operator fun NavGraph.plus(other: NavGraph): NavGraph {
    addAll(other)
    return this
}
