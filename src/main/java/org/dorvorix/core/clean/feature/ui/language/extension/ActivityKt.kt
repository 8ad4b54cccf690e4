/*
 * Restarts the activity by finishing it, applying the localization transition animations and
 * relaunching its own intent.
 */
package org.dorvorix.core.clean.feature.ui.language.extension

import android.app.Activity
import org.dorvorix.core.R

fun Activity.restart() {
    finish()
    overridePendingTransition(
        R.anim.animation_localization_activity_transition_in,
        R.anim.animation_localization_activity_transition_out
    )
    startActivity(intent)
}
