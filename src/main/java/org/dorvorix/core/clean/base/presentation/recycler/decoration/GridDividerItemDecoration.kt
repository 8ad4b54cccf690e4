/*
 * Spaces grid cells apart. For each child, getItemOffsets looks up the grid's span count and the
 * child's span size, and skips full-width items. For other items it adds spacing above every row
 * but the first, and splits the spacing between neighbouring cells in a row. Layout managers other
 * than GridLayoutManager count as one column.
 */
package org.dorvorix.core.clean.base.presentation.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.base.extension.getDimensionPX

class GridDividerItemDecoration(@DimenRes private val dimenRes: Int) : RecyclerView.ItemDecoration() {

    companion object {
        private const val EMPTY_SPACING = 0
        private const val DEFAULT_SIZE = 1
        private const val SINGLE_SPAN = 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = getSpacing(view)
        val position = parent.getChildAdapterPosition(view)
        val spanCount = getTotalSpanCount(parent)

        // Full-width items get no offsets, and neither does any item when there is a single
        // column.
        if (spanCount == getItemSpanSize(parent, position)){
            return
        }

        outRect.top = if (isInTheFirstRow(position, spanCount)) EMPTY_SPACING else spacing
        // Example: with 3 columns and 12px spacing, position 4 gets top 12, left 6 and right 6.
        // Position 3 gets left 0 and position 5 gets right 0, so the outer edges stay flush.
        outRect.left = if (isFirstInRow(position, spanCount)) EMPTY_SPACING else spacing / 2
        outRect.right = if (isLastInRow(position, spanCount)) EMPTY_SPACING else spacing / 2
        outRect.bottom = EMPTY_SPACING
    }

    private fun isFirstInRow(position: Int, spanCount: Int): Boolean =
        position % spanCount == EMPTY_SPACING

    private fun isLastInRow(position: Int, spanCount: Int): Boolean =
        isFirstInRow(position + DEFAULT_SIZE, spanCount)

    private fun getTotalSpanCount(parent: RecyclerView): Int {
        return parent.layoutManager?.let { layoutManager ->
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount
            } else {
                SINGLE_SPAN
            }
        } ?: SINGLE_SPAN
    }

    private fun getItemSpanSize(parent: RecyclerView, position: Int): Int {
        return parent.layoutManager?.let { layoutManager ->
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanSizeLookup.getSpanSize(position)
            } else {
                SINGLE_SPAN
            }
        } ?: SINGLE_SPAN
    }

    private fun getSpacing(view: View): Int {
        // This is read again for each item, from the view's own context.
        return view.context.getDimensionPX(dimenRes)
    }

    private fun isInTheFirstRow(position: Int, spanCount: Int): Boolean = position < spanCount
}
