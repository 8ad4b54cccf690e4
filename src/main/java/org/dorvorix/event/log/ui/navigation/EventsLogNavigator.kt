/*
 * Provides the log screen's navigation on a given NavController: viewing the log goes through a
 * deep link URI read from string resources, and opening details fires a fixed action.
 */
package org.dorvorix.event.log.ui.navigation

import android.content.Context
import android.net.Uri

import androidx.navigation.NavController

import org.dorvorix.event.log.R
import org.dorvorix.navigation.event.log.EventsLogNavigation

internal class EventsLogNavigator(private val appContext: Context) :
    EventsLogNavigation {
    override fun viewLog(navController: NavController) {
        // The URI is parsed on each call from the resource string, so changing that string changes
        // the destination.
        navController.navigate(Uri.parse(appContext.getString(R.string.deep_link_log)))
    }

    override fun openDetails(navController: NavController) {
        // This action starts from the log fragment, so it only succeeds while that fragment is the
        // current destination.
        navController.navigate(R.id.action_logFragment_to_stacktraceFragment)
    }
}
