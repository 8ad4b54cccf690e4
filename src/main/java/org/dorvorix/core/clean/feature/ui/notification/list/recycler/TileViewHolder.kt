/*
 * Fills a tile row with its name, its icon as a background, and an unread marker, and sends taps
 * on the whole row to the given listener.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.notification.list.model.TilePresentation

class TileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(tile: TilePresentation, clickListener: (TilePresentation) -> Unit) = with(itemView) {
        val titleView = findViewById<TextView>(R.id.title)
        titleView.text = tile.name

        val iconView = findViewById<ImageView>(R.id.tileIcon)
        iconView.setBackgroundResource(tile.imageRes)

        // This is set on every bind, so a recycled row reports the tile it now shows.
        setOnClickListener { clickListener(tile) }

        val unreadIcon = findViewById<ImageView>(R.id.unreadIcon)
        // GONE also frees the marker's space once the tile is read.
        unreadIcon.visibility = if (tile.isNotRead) View.VISIBLE else View.GONE
    }
}
