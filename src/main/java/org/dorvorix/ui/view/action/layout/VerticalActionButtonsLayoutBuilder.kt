/*
 * Builds a vertical ActionButtonsLayout that stacks each collected button at full width and
 * default height, with thin full-width spacers between them. As in the other builders, the buttons
 * are copied into actionButtons before the builder's list is cleared, and the trailing spacer is
 * removed.
 */
package org.dorvorix.ui.view.action.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.ui.R

class VerticalActionButtonsLayoutBuilder(context: Context) : ActionButtonsLayout.Builder(context) {

    override fun build() = ActionButtonsLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        actionButtons = ArrayList(buttons)
        buttons.forEach {
            it.setWidth(0)
            // These are plain, unweighted params, so every height is fixed. The layout's
            // wrap-content height is therefore the sum of all buttons and spacers.
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getDimensionPX(R.dimen.height_view_default)
            )
            addView(it)
            addView(buildSeparator())
        }

        removeLastSeparator()
        reset()
    }

    private fun buildSeparator(): View = View(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.getDimensionPX(R.dimen.margin_tiny)
        )
    }

    private fun ActionButtonsLayout.removeLastSeparator() {
        removeViewAt(childCount - 1)
    }
}
