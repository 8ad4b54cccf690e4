/*
 * Drives the transaction history list from AccountHistoryItemPresentation items, which are diffed
 * with their own identity and content checks. Each item's viewType picks the layout and holder.
 * Binding casts the item back to the matching presentation type, then wires navigation through
 * TransactionsNavigation, whose click callback forwards the item to onItemClickListener. Tile
 * dismissal goes straight to removeTileClickListener. After each submitted list is committed, the
 * row at the previous list's last position is rebound.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountHistoryItemPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.BannerPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TilePresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TransactionPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.navigation.TransactionsNavigation

class TransactionsAdapter(
    private val transactionsNavigation: TransactionsNavigation,
    private val removeTileClickListener: (item: TilePresentation) -> Unit,
    private val onItemClickListener: (item: AccountHistoryItemPresentation) -> Unit
) : ListAdapter<AccountHistoryItemPresentation, ItemViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type is the item's own value, which onCreateViewHolder compares with the banner and
     * tile ids.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any view type other than the banner or tile id gets a transaction row.
        return when (viewType) {
            R.id.rcv_view_type_banner -> BannerViewHolder(parent.inflate(R.layout.item_banner))
            R.id.rcv_view_type_tile -> TileViewHolder(parent.inflate(R.layout.item_tile_transaction))
            else -> TransactionViewHolder(parent.inflate(R.layout.item_transaction))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> holder.bindOn(position)
            is TileViewHolder -> holder.bindOn(position)
            is TransactionViewHolder -> holder.bindOn(position)
        }
    }

    /**
     * Widened from protected to public so code holding the adapter can read an item by position.
     */
    public override fun getItem(position: Int): AccountHistoryItemPresentation = super.getItem(position)

    override fun submitList(list: List<AccountHistoryItemPresentation>?) {
        // Item count of the old list, so its last item can be rebound once the new list is applied
        val currentItemCount = itemCount
        // The callback runs once the diff is applied; for example, going from 5 to 8 items rebinds
        // position 4.
        super.submitList(list) {
            updatePreviousDataSetLastItemDecorations(currentItemCount)
        }
    }

    private fun updatePreviousDataSetLastItemDecorations(previousDataSetItemCount: Int) {
        // An empty previous list has no last item, so nothing is rebound.
        if (previousDataSetItemCount > 0) {
            notifyItemChanged(previousDataSetItemCount - 1)
        }
    }

    /**
     * The cast assumes the item at this position is a BannerPresentation, which holds when its
     * viewType selected this holder.
     */
    private fun BannerViewHolder.bindOn(position: Int) {
        bind(getItem(position) as BannerPresentation) { view, item ->
            transactionsNavigation.setupBannerNavigation(view) {
                onItemClickListener.invoke(item)
            }
        }
    }

    private fun TileViewHolder.bindOn(position: Int) {
        bind(getItem(position) as TilePresentation, { view, item ->
            transactionsNavigation.setupTileNavigation(view) {
                onItemClickListener.invoke(item)
            }
        }, removeTileClickListener)
    }

    private fun TransactionViewHolder.bindOn(position: Int) {
        bind(getItem(position) as TransactionPresentation) { view, item ->
            transactionsNavigation.setupTransactionNavigation(view) {
                onItemClickListener.invoke(item)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AccountHistoryItemPresentation>() {
            override fun areItemsTheSame(
                oldItem: AccountHistoryItemPresentation,
                newItem: AccountHistoryItemPresentation
            ): Boolean = oldItem.isTheSameWith(newItem)

            override fun areContentsTheSame(
                oldItem: AccountHistoryItemPresentation,
                newItem: AccountHistoryItemPresentation
            ): Boolean = oldItem.areContentsTheSameWith(newItem)
        }
    }
}
