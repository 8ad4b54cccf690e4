/*
 * Shows statement months as a list of checkboxes and passes each toggle to a callback. submitList
 * diffs the new list against the current months field off the main thread, dispatches the updates,
 * then swaps the field. Selection state is kept inside the MonthPresentation objects, and the
 * checkbox listener changes it.
 */
package org.dorvorix.core.clean.feature.ui.statements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dorvorix.core.clean.feature.ui.statements.model.MonthPresentation
import org.dorvorix.core.databinding.ItemStatementMonthBinding

class MonthsAdapter(
    private var months: List<MonthPresentation> = emptyList(),
    private val listener: (month: MonthPresentation) -> Unit
) : RecyclerView.Adapter<MonthsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            binding = ItemStatementMonthBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(months[position], listener)
    }

    override fun getItemCount(): Int = months.size

    /**
     * A null list is treated as empty. The caller's context must be the main thread, because
     * dispatchUpdatesTo notifies the adapter there once withContext returns.
     */
    suspend fun submitList(list: List<MonthPresentation>?) {
        val newMonths = list ?: emptyList()
        // MonthsDiffCallback reads the old list from months, so months must still hold the old
        // list while the diff runs.
        val result = withContext(Dispatchers.Default) {
            DiffUtil.calculateDiff(MonthsDiffCallback(newMonths))
        }
        result.dispatchUpdatesTo(this@MonthsAdapter)
        months = newMonths
    }

    inner class ViewHolder(
        private val binding: ItemStatementMonthBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(month: MonthPresentation, listener: (month: MonthPresentation) -> Unit) =
            with(binding.checkBox) {
                text = month.toString(context)
                // Detach the previous listener so restoring the checked state doesn't report a change
                setOnCheckedChangeListener { _, _ -> }
                isChecked = month.isSelected
                // The callback runs before isSelected is updated. Ticking an unchecked month
                // therefore passes it with isSelected still false.
                setOnCheckedChangeListener { _, isChecked ->
                    listener(month)
                    month.isSelected = isChecked
                }
            }

    }

    inner class MonthsDiffCallback(
        private val new: List<MonthPresentation>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = months.size

        override fun getNewListSize() = new.size

        /**
         * Items match on the year and month pair, so March in two different years counts as
         * different items.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            months[oldItemPosition].year == new[newItemPosition].year &&
                months[oldItemPosition].month == new[newItemPosition].month

        /**
         * Only isSelected is compared, so a change to any other field causes no rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            months[oldItemPosition].isSelected == new[newItemPosition].isSelected

    }

}
