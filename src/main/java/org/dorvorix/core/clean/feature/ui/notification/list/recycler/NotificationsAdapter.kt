/*
 * Shows a mixed list of notifications and tiles in a RecyclerView, diffing each submitted list
 * through NotificationItem's own comparison methods. Each item's viewType picks the holder: the
 * tile id inflates a tile row, and every other value inflates a notification row built with a new
 * call to the action-button director factory. Binding casts the item at that position to the
 * presentation type its holder expects and passes along the shared click listener.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationItem
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.TilePresentation
import org.dorvorix.core.clean.feature.ui.notification.view.ActionButtonDirector

class NotificationsAdapter(
    private val provideActionButtonsDirector: () -> ActionButtonDirector<NotificationPresentation>,
    private val clickListener: (NotificationItem) -> Unit
) : ListAdapter<NotificationItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * The identity check decides whether a row is moved or replaced. The content check runs
         * only for matching items and decides whether the row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem) =
                oldItem.isTheSameWith(newItem)

            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem) =
                oldItem.areContentsTheSameWith(newItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.id.rcv_view_type_tile -> TileViewHolder(
                parent.inflate(R.layout.item_tile)
            )
            else -> NotificationViewHolder(
                provideActionButtonsDirector(),
                parent.inflate(R.layout.item_notification)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> holder.bind(getItem(position) as NotificationPresentation, clickListener)
            is TileViewHolder -> holder.bind(getItem(position) as TilePresentation, clickListener)
        }
    }

    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): NotificationItem {
        return super.getItem(position)
    }
}
