/*
 * Navigation guards: from runs the block only while on the given destination, and to runs it only
 * when not already there.
 */
package org.dorvorix.core.clean.base.extension

import androidx.annotation.IdRes
import androidx.navigation.NavController

inline fun NavController.from(@IdRes destinationId: Int, block: NavController.() -> Unit) {
    // A null current destination never matches, so from skips the block while to runs it.
    if (currentDestination?.id == destinationId) {
        block.invoke(this)
    }
}

inline fun NavController.to(@IdRes destinationId: Int, block: NavController.() -> Unit) {
    if (currentDestination?.id != destinationId) {
        block.invoke(this)
    }
}
