/*
 * Extension that restarts the activity whose class name is stored in preferences.
 */
package org.dorvorix.core.clean.base.extension

import android.app.Activity
import android.content.Intent
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.utils.PreferenceUtil

/**
 * Any Throwable, such as an unloadable class name, falls back to MainActivity's calling intent.
 */
fun Activity.moveToEntryActivity() {
    try {
        Intent(
            this,
            Class.forName(PreferenceUtil.getString("activityHistory"))
        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).apply {
            startActivity(this)
        }
    } catch (ignore: Throwable) {
        startActivity(MainActivity.callingIntent(this))
    }
}
