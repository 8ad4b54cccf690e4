/*
 * Builds a horizontal, wrap-content ActionButtonsLayout for list rows, giving each button an equal
 * weighted share of the width and a thin margin on every side. Buttons alternate with thin
 * separators that stretch to the row height. The last separator is then removed and the builder is
 * cleared for reuse.
 */
package org.dorvorix.ui.view.action.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.setMarginBottom
import org.dorvorix.base.extension.setMarginEnd
import org.dorvorix.base.extension.setMarginStart
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.ui.R

class RecyclerViewActionButtonsLayoutBuilder(context: Context) : ActionButtonsLayout.Builder(context) {

    override fun build() = ActionButtonsLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        actionButtons = ArrayList(buttons)
        buttons.forEach {
            // Zero width with weight 1.0 makes the row split its width evenly, so three buttons
            // each get a third.
            it.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            val margin = it.context.getDimensionPX(R.dimen.margin_thin)
            it.setMarginStart(margin)
            it.setMarginTop(margin)
            it.setMarginEnd(margin)
            it.setMarginBottom(margin)
            addView(it)
            addView(buildSeparator())
        }

        // This assumes at least one button was added, so that the last child is a separator.
        removeLastSeparator()
        reset()
    }

    private fun buildSeparator(): View = View(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            context.getDimensionPX(R.dimen.margin_tiny),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun ActionButtonsLayout.removeLastSeparator() {
        removeViewAt(childCount - 1)
    }
}
