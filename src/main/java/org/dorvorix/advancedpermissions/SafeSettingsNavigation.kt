/*
 * Opens settings by trying the application-details navigation first. If that throws
 * ActivityNotFoundException, it prints the stack trace and falls back to the manage-application
 * navigation. Any other exception propagates.
 */
package org.dorvorix.advancedpermissions

import android.content.ActivityNotFoundException
import android.content.Context

internal class SafeSettingsNavigation(
    private val applicationDetailsSettingsNavigation: SettingsNavigation,
    private val manageApplicationSettingsNavigation: SettingsNavigation
) : SettingsNavigation {

    override fun navigate(context: Context) {
        try {
            applicationDetailsSettingsNavigation.navigate(context)
        } catch (exp: ActivityNotFoundException) {
            exp.printStackTrace()
            manageApplicationSettingsNavigation.navigate(context)
        }
    }
}
