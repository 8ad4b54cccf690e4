/*
 * Enumerates the three selectable theme modes, each tied to a display label resource.
 */
package org.dorvorix.core.activity.home.theme

import android.os.Build
import androidx.annotation.StringRes
import org.dorvorix.core.R

enum class NightMode(@StringRes val nameResId: Int) {
    LIGHT_MODE(R.string.theme_light),
    DARK_MODE(R.string.theme_dark),
    DEFAULT_MODE(
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> R.string.theme_by_system
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> R.string.default_theme_dark
            else -> R.string.theme_by_battery_saver
        }
    )
}
