/*
 * Opens the system settings list of applications. NEW_TASK lets it start from a context that is
 * not an activity.
 */
package org.dorvorix.advancedpermissions

import android.content.Context
import android.content.Intent
import android.provider.Settings

class ManageApplicationSettingsNavigation : SettingsNavigation {

    override fun navigate(context: Context) = context.startActivity(
        Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

}
