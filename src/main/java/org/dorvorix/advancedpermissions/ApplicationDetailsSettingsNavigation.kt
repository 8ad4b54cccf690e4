package org.dorvorix.advancedpermissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system details screen of this application, where its permissions can be changed.
 */
class ApplicationDetailsSettingsNavigation : SettingsNavigation {

    /**
     * NEW_TASK lets a non-Activity context start this screen.
     */
    override fun navigate(context: Context) = context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
