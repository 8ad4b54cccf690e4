/*
 * Shows stack trace entries in a RecyclerView. The ListAdapter diffs submitted lists with
 * DIFF_CALLBACK, and each ViewHolder shows the name and hides the location or payload views when
 * their strings are empty.
 */
package org.dorvorix.event.log.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.dorvorix.event.log.databinding.ItemStackTraceBinding
import org.dorvorix.event.log.sdk.domain.model.StacktraceItem

internal class StacktraceAdapter :
    ListAdapter<StacktraceItem, StacktraceAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemStackTraceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: ItemStackTraceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StacktraceItem) = with(binding) {
            name.text = item.name

            // The location view is hidden when `at` is empty, but its text is still set so that
            // recycled rows are cleared.
            happenedAt.isVisible = item.at.isNotEmpty()
            happenedAt.text = item.at

            payload.isVisible = item.payload.isNotEmpty()
            payload.text = item.payload
        }
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StacktraceItem>() {

            // Two items match whenever their runtime classes are equal, so same-class rows are
            // paired and the content check below decides rebinding, while rows of different
            // classes are removed and inserted.
            override fun areItemsTheSame(oldItem: StacktraceItem, newItem: StacktraceItem): Boolean =
                oldItem::class === newItem::class

            // All three shown fields must be equal; for example, the same name and payload with a
            // different `at` makes the row rebind.
            override fun areContentsTheSame(
                oldItem: StacktraceItem,
                newItem: StacktraceItem
            ): Boolean =
                oldItem.name == newItem.name &&
                        oldItem.at == newItem.at &&
                        oldItem.payload == newItem.payload
        }
    }
}
