/*
 * RecyclerView decoration that asks its SeparatorAdapter which positions carry a separator,
 * reserves the separator's measured height above those items in getItemOffsets and draws the
 * separator into that gap in onDraw. Both passes size the view through measure, so the gap and the
 * drawing agree as long as the adapter returns an equally tall view each time.
 */
package org.dorvorix.core.clean.base.presentation.recycler.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.clean.feature.ui.view.recycler.decoration.SeparatorAdapter

/**
 * Draws the adapter's separator view (a date header) above every item that has one, and makes
 * room for it.
 */
class DateItemDecoration(private val adapter: SeparatorAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION means the view has no adapter position right now, so the adapter is not
        // asked and no gap is added.
        if (position != RecyclerView.NO_POSITION && adapter.hasSeparator(position)) {
            outRect.top = measure(adapter.getSeparatorView(position), parent).measuredHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !adapter.hasSeparator(position)) continue
            val separator = measure(adapter.getSeparatorView(position), parent)
            canvas.save()
            // Moves the origin to the left padding and to the separator's height above the child's
            // top, including translationY so the header follows animated items; e.g. top 300,
            // translationY 0, height 48 draws from y 252.
            canvas.translate(
                parent.paddingLeft.toFloat(),
                child.top + child.translationY - separator.measuredHeight
            )
            separator.draw(canvas)
            canvas.restore()
        }
    }

    private fun measure(separator: View, parent: RecyclerView): View {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = if (width > 0) {
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        } else {
            // Before the first layout the width can be 0 or less, so the width is left unbounded
            // instead of forced to zero.
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        separator.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The separator is not attached to the hierarchy, so it must be laid out by hand or it has
        // empty bounds and draws nothing.
        separator.layout(0, 0, separator.measuredWidth, separator.measuredHeight)
        return separator
    }
}
