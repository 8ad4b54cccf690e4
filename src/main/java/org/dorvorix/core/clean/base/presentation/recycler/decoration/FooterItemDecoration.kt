/*
 * Adds bottom space to the last adapter item only, reading the pixel size from the dimension
 * resource each time offsets are computed.
 */
package org.dorvorix.core.clean.base.presentation.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves an empty space of the given height below the last item.
 */
class FooterItemDecoration(@DimenRes private val heightRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 10 items only position 9 gets the space; an empty list gets none.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = parent.resources.getDimensionPixelSize(heightRes)
        }
    }
}
