/*
 * Base list adapter for account rows; subclasses supply the diff callback and the holders, and
 * every bind goes through the holder's bind.
 */
package org.dorvorix.core.clean.feature.ui.wallet.view

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class AccountsAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
        ListAdapter<T, AccountsAdapter.ItemViewHolder<T>>(diffCallback) {

    /**
     * No-op by default; the listener is captured on each bind, so rows bound earlier keep the old
     * one until rebound.
     */
    var clickListener: (T) -> Unit = {}

    abstract class ItemViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T, clickListener: (T) -> Unit)
    }

    final override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) =
        holder.bind(getItem(position), clickListener)
}
