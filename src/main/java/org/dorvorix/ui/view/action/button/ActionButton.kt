package org.dorvorix.ui.view.action.button

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import org.dorvorix.ui.extension.view.setBlocked
import org.dorvorix.ui.extension.view.setStateOnClickListener

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    enum class Type { PRIMARY, SECONDARY }

    /**
     * A blocked button stays clickable, but its clicks go to the blocked click listener.
     */
    var isBlocked: Boolean = false
        set(value) {
            field = value
            setBlocked(value)
        }

    /**
     * Set type, a label (text, or else textRes) and action, then build. Building resets these, so
     * one builder can make the next button.
     */
    abstract class Builder(val context: Context) {

        var type: Type = Type.PRIMARY

        @StringRes
        var textRes: Int? = null

        var text: CharSequence? = null

        var action: () -> Unit = {}

        abstract fun build(): ActionButton

        /**
         * A button with the label, and the action as its regular click listener.
         */
        protected fun createButton(): ActionButton {
            val label = text ?: textRes?.let { context.getString(it) }
            val onClick = action
            return ActionButton(context).apply {
                text = label
                setStateOnClickListener(regular = { onClick() })
            }
        }

        protected fun reset() {
            type = Type.PRIMARY
            textRes = null
            text = null
            action = {}
        }
    }
}
