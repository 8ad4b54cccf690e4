/*
 * Shows a bell with a count badge: init inflates the layout and finds the badge and its counter,
 * and each assignment to notificationsCount rewrites the counter text and shows or hides the
 * badge. The count survives view recreation because save puts it in a Bundle beside the base
 * state, and restore unpacks both.
 */
package org.dorvorix.core.clean.feature.ui.home.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R

class AlertBellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Counts above 99 show "99+" and 1 to 99 show the number, so 99 itself stays "99" because the
     * test is strictly greater. Zero or a negative count hides the badge and empties the text.
     */
    var notificationsCount: Long = 0
        set(value) {
            field = value
            alertBadgeCounter?.text = when {
                value > MAX_NOTIFICATIONS_COUNT -> MAX_NOTIFICATIONS_COUNT_STRING
                value > 0 -> value.toString()
                else -> String.empty()
            }

            alertBadge?.isVisible = value > 0
        }

    private var alertBadge: FrameLayout? = null
    private var alertBadgeCounter: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bell_with_badge, this, true)
        alertBadge = findViewById(R.id.viewAlertBadge)
        alertBadgeCounter = findViewById(R.id.viewAlertCounter)
    }

    /**
     * Assigning the count runs the setter, so the badge updates on restore. A state that is not a
     * Bundle leaves the count as it is and goes straight to the base view.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            notificationsCount = state.getLong(KEY_NOTIFICATIONS_COUNT)
        }
        // The base view gets back only its own state, kept inside the bundle.
        super.onRestoreInstanceState(if (state is Bundle) state.getParcelable<Parcelable>(KEY_SUPER_STATE) else state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable(KEY_SUPER_STATE, superState)
            putLong(KEY_NOTIFICATIONS_COUNT, notificationsCount)
        }
    }

    companion object {
        private const val KEY_NOTIFICATIONS_COUNT = "notificationCount"
        private const val KEY_SUPER_STATE = "superState"

        private const val MAX_NOTIFICATIONS_COUNT_STRING = "99+"
        private const val MAX_NOTIFICATIONS_COUNT = 99
    }

}
