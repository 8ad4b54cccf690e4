/*
 * Top-level helpers that apply the user's saved night mode and look up the activity shown at the
 * top of this app's current task.
 */
@file:JvmName("AppKt")

package org.dorvorix.core.app

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import org.dorvorix.core.activity.home.theme.NightMode
import org.dorvorix.core.activity.home.theme.applyTheme
import org.dorvorix.core.activity.home.theme.getPreferredTheme

fun initTheme(context: Context): NightMode {
    val preferredTheme = context.getPreferredTheme()
    applyTheme(preferredTheme)
    return preferredTheme
}

fun Context.getTopComponentName(): ComponentName? {
    return (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.run {
        // API 23 and later read the app's own first task, while earlier releases query one running
        // task; a null at any step yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appTasks.firstOrNull()?.taskInfo?.topActivity
        } else {
            getRunningTasks(1).firstOrNull()?.topActivity
        }
    }
}
