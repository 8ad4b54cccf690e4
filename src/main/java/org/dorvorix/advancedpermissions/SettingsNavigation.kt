/*
 * Declares a single-method navigation contract taking a Context, plus a factory that wires the
 * details and manage-application navigations into the fallback wrapper.
 */
package org.dorvorix.advancedpermissions

import android.content.Context

fun interface SettingsNavigation {

    fun navigate(context: Context)
}

internal fun defaultSettingsNavigation(): SafeSettingsNavigation {
    return SafeSettingsNavigation(
        applicationDetailsSettingsNavigation = ApplicationDetailsSettingsNavigation(),
        manageApplicationSettingsNavigation = ManageApplicationSettingsNavigation()
    )
}
