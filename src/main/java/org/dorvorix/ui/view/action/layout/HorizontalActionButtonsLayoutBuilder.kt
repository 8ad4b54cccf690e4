/*
 * Builds a horizontal ActionButtonsLayout of default height in which each collected button gets an
 * equal share of the width, with a thin fixed-width separator between neighbours. build() copies
 * the buttons, adds each one followed by a separator, drops the trailing separator, then clears
 * the builder so it can be reused.
 */
package org.dorvorix.ui.view.action.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.ui.R

class HorizontalActionButtonsLayoutBuilder(context: Context) : ActionButtonsLayout.Builder(context) {

    override fun build() = ActionButtonsLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.getDimensionPX(R.dimen.height_view_default)
        )
        // A copy is needed because reset() empties the builder's list at the end of build().
        actionButtons = ArrayList(buttons)
        buttons.forEach {
            it.setWidth(0)
            it.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            addView(it)
            addView(buildSeparator())
        }

        removeLastSeparator()
        reset()
    }

    private fun buildSeparator(): View = View(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            context.getDimensionPX(R.dimen.margin_tiny),
            context.getDimensionPX(R.dimen.height_view_default)
        )
    }

    private fun ActionButtonsLayout.removeLastSeparator() {
        removeViewAt(childCount - 1)
    }
}
