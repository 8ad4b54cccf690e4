/*
 * Fills a dismissible tile row with its icon and name, sends taps on the dismiss icon to the
 * removal callback, and lets the caller attach navigation to the row.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TilePresentation

class TileViewHolder(itemView: View) : ItemViewHolder(itemView) {

    fun bind(
        tile: TilePresentation,
        setupNavigation: (view: View, item: TilePresentation) -> Unit,
        removeListener: (item: TilePresentation) -> Unit,
    ) {
        itemView.findViewById<ImageView>(R.id.tileIcon).setImageDrawable(
            itemView.context.getDrawable(tile.icon)
        )
        itemView.findViewById<TextView>(R.id.title).text = tile.name
        // The listener is replaced on each bind, so a recycled row removes the tile it currently
        // shows.
        itemView.findViewById<ImageView>(R.id.dismissIcon).setOnClickListener {
            removeListener.invoke(tile)
        }
        setupNavigation(itemView, tile)
    }
}
