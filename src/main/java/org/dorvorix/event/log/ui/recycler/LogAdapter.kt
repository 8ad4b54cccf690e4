/*
 * Shows log entries in a RecyclerView. The ListAdapter diffs each submitted list with
 * DIFF_CALLBACK, each ViewHolder fills a row from its item, and tapping a row hands that item to
 * the click listener given at construction.
 */
package org.dorvorix.event.log.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.dorvorix.event.log.databinding.ItemLogBinding
import org.dorvorix.event.log.sdk.domain.model.LogItem

internal class LogAdapter(private val clickListener: (item: LogItem) -> Unit) :
    ListAdapter<LogItem, LogAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            clickListener
        )
    }

    class ViewHolder(private val binding: ItemLogBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: LogItem,
            clickListener: (item: LogItem) -> Unit
        ) = with(binding) {
            className.text = item.name

            // An empty payload hides its view entirely; the text is still assigned, so a recycled
            // row never keeps an older payload.
            payload.isVisible = item.payload.isNotEmpty()
            payload.text = item.payload
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows rather than an earlier one.
            root.setOnClickListener { clickListener(item) }
        }
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LogItem>() {

            // Identity comparison: an equal but newly created LogItem counts as a different item,
            // so DiffUtil treats it as a removal plus an insertion rather than an in-place change.
            override fun areItemsTheSame(oldItem: LogItem, newItem: LogItem): Boolean =
                oldItem === newItem

            // Only name, payload and type are compared, so a change in any other field of LogItem
            // does not cause the row to be rebound.
            override fun areContentsTheSame(oldItem: LogItem, newItem: LogItem): Boolean =
                oldItem.name == newItem.name &&
                        oldItem.payload == newItem.payload &&
                        oldItem.type == newItem.type
        }
    }
}
