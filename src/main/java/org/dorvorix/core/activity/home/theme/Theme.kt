/*
 * Maps a NightMode onto AppCompat's process-wide night mode, reports it as an analytics user
 * property, and stores it by enum name in default shared preferences. Reading falls back to
 * DARK_MODE when nothing is saved, and writing uses apply, so the save is asynchronous.
 */
package org.dorvorix.core.activity.home.theme

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import java.util.Locale
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsUserProperties

fun applyTheme(mode: NightMode) {
    val systemMode = when (mode) {
        NightMode.LIGHT_MODE -> AppCompatDelegate.MODE_NIGHT_NO
        NightMode.DARK_MODE -> AppCompatDelegate.MODE_NIGHT_YES
        // Q and up follows the system, below M forces dark, and M to P follows battery saver.
        NightMode.DEFAULT_MODE -> when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
        }
    }
    AppCompatDelegate.setDefaultNightMode(systemMode)
}

fun identifyUserAnalyticsCohortTheme(mode: NightMode) {
    getKoin().get<AnalyticsFacade>().identify(
        AnalyticsUserProperties.COHORT_THEME.property to mode.name.toLowerCase(Locale.ROOT)
    )
}

private const val KEY_PREFERENCE_THEME = "themePreference"

fun Context.getPreferredTheme(): NightMode {
    return PreferenceManager
        .getDefaultSharedPreferences(this)
        .getString(KEY_PREFERENCE_THEME, NightMode.DARK_MODE.name)
        .let { NightMode.valueOf(it!!) }
}

fun Context.putPreferredTheme(mode: NightMode) {
    PreferenceManager
        .getDefaultSharedPreferences(this)
        .edit()
        .putString(KEY_PREFERENCE_THEME, mode.name)
        .apply()
}
