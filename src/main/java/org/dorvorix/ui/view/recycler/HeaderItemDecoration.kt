package org.dorvorix.ui.view.recycler

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves an empty space of the given height above the first item.
 */
class HeaderItemDecoration(@DimenRes private val heightRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = parent.resources.getDimensionPixelSize(heightRes)
        }
    }
}
