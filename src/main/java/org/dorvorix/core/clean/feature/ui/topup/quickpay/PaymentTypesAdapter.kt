/*
 * Feeds a RecyclerView from submitted lists through ListAdapter, which diffs each new list with
 * DIFF_CALLBACK and rebinds only the rows that changed. One enabled flag, shared by all rows, goes
 * to every bind along with the click listener. enable and disable change that flag and then rebind
 * every row.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.quickpay.model.PaymentTypePresentation

/**
 * Lists the quick pay payment types. While disabled the rows are still shown, but
 * PaymentViewHolder dims them and they take no clicks.
 */
internal class PaymentTypesAdapter(
    private val clickListener: (PaymentTypePresentation) -> Unit
) : ListAdapter<PaymentTypePresentation, PaymentViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts true, so rows take clicks until disable is called.
     */
    private var isEnabled = true

    fun enable() {
        isEnabled = true
        // A full rebind is needed because the flag is not part of any item, so a diff of equal
        // items would never rebind the rows.
        notifyDataSetChanged()
    }

    fun disable() {
        isEnabled = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder =
        PaymentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_type, parent, false)
        )

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.bind(getItem(position), isEnabled, clickListener)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PaymentTypePresentation>() {
            // Rows are matched by name, so a type whose name changes is removed and inserted
            // rather than updated.
            override fun areItemsTheSame(
                oldItem: PaymentTypePresentation,
                newItem: PaymentTypePresentation
            ): Boolean = oldItem.name == newItem.name

            // Matched rows whose items differ by equals are rebound in place.
            override fun areContentsTheSame(
                oldItem: PaymentTypePresentation,
                newItem: PaymentTypePresentation
            ): Boolean = oldItem == newItem
        }
    }
}
