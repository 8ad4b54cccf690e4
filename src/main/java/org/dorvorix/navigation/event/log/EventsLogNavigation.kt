/*
 * Declares two navigation actions that take a NavController, and a Stub object whose
 * implementations of both do nothing.
 */
package org.dorvorix.navigation.event.log

import androidx.navigation.NavController

interface EventsLogNavigation {
    fun openDetails(navController: NavController)
    fun viewLog(navController: NavController)

    object Stub : EventsLogNavigation {
        override fun openDetails(navController: NavController) {
        }

        override fun viewLog(navController: NavController) {
        }

    }
}
