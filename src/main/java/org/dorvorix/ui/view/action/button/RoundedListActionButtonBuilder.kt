/*
 * Builds a labelled button with its action, gives it a rounded shape background coloured by type,
 * then resets the builder.
 */
package org.dorvorix.ui.view.action.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import com.google.android.material.color.MaterialColors

/**
 * Rounded buttons for list items: PRIMARY filled with the theme's accent colour, SECONDARY
 * outlined in it.
 */
class RoundedListActionButtonBuilder(context: Context) : ActionButton.Builder(context) {

    override fun build(): ActionButton = createButton().apply {
        val accent = MaterialColors.getColor(context, android.R.attr.colorAccent, Color.BLACK)
        val shape = GradientDrawable().apply { cornerRadius = dp(CORNER_RADIUS_DP) }
        when (type) {
            ActionButton.Type.PRIMARY -> {
                shape.setColor(accent)
                setTextColor(Color.WHITE)
            }
            ActionButton.Type.SECONDARY -> {
                shape.setColor(Color.TRANSPARENT)
                // The stroke width in pixels is truncated to an int, so at a density of 2.75 the 1
                // dp stroke becomes 2 pixels.
                shape.setStroke(dp(STROKE_WIDTH_DP).toInt(), accent)
                setTextColor(accent)
            }
        }
        // The shape replaces the whole background, so its fill takes the place of a plain
        // background colour.
        background = shape
    }.also { reset() }

    /**
     * Converts density-independent pixels to pixels for this screen, so 20 dp at a density of 3
     * gives 60 pixels.
     */
    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    private companion object {
        const val CORNER_RADIUS_DP = 20f
        const val STROKE_WIDTH_DP = 1f
    }
}
