/*
 * Builds a labelled button with its action, colours it by type, then resets the builder for the
 * next button.
 */
package org.dorvorix.ui.view.action.button

import android.content.Context
import android.graphics.Color
import com.google.android.material.color.MaterialColors

/**
 * Flat rectangular buttons: PRIMARY filled with the theme's accent colour, SECONDARY transparent
 * with accent-coloured text.
 */
class RectangleActionButtonBuilder(context: Context) : ActionButton.Builder(context) {

    /**
     * Type is read inside apply, which finishes before also calls reset, so this button's values
     * are used before they are cleared.
     */
    override fun build(): ActionButton = createButton().apply {
        val accent = MaterialColors.getColor(context, android.R.attr.colorAccent, Color.BLACK)
        when (type) {
            ActionButton.Type.PRIMARY -> {
                setBackgroundColor(accent)
                setTextColor(Color.WHITE)
            }
            ActionButton.Type.SECONDARY -> {
                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(accent)
            }
        }
    }.also { reset() }
}
