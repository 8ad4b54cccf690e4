/*
 * Shows accounts in a RecyclerView, one row per account with its name, currency code and icon, and
 * the default account in bold. Assigning items submits the whole list to the ListAdapter, which
 * diffs it through DIFF_CALLBACK off the main thread. filter submits a subset but leaves items
 * unchanged, so each filter call works from the full list. Row clicks go to clickListener.
 */
package org.dorvorix.core.clean.feature.ui.card.link.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_account_for_link.view.*
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.card.link.model.AccountPresentation
import kotlin.properties.Delegates

class AccountsAdapter : ListAdapter<AccountPresentation, AccountsAdapter.ViewHolder>(DIFF_CALLBACK) {

    // Case-insensitive match of the account name against the filter text
    private val filterStrategy: (AccountPresentation, CharSequence) -> Boolean = { account, constraint ->
        account.name.contains(constraint, true)
    }

    /**
     * Every assignment calls submitList, so setting items also drops any filtered subset that is
     * on screen.
     */
    var items by Delegates.observable(emptyList<AccountPresentation>()) { _, _, new ->
        submitList(new)
    }

    /**
     * Each row captures this value when it is bound. Rows already on screen keep the earlier
     * listener until they are bound again.
     */
    var clickListener: (AccountPresentation) -> Unit = { }

    // region Life cycle methods
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_account_for_link))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }
    //endregion

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AccountPresentation>() {
            // Identity is the account id, so a row whose id stays the same is updated in place
            // rather than removed and re-added.
            override fun areItemsTheSame(oldItem: AccountPresentation, newItem: AccountPresentation) =
                oldItem.id == newItem.id

            // Items with the same id are compared on the shown fields, so a new name, currency or
            // default flag on an existing id rebinds its row.
            override fun areContentsTheSame(oldItem: AccountPresentation, newItem: AccountPresentation) =
                oldItem.name == newItem.name &&
                    oldItem.currency.code == newItem.currency.code &&
                    oldItem.currency.icon == newItem.currency.icon &&
                    oldItem.isDefault == newItem.isDefault
        }
    }

    /**
     * With items Cash and Savings, filter("sav") shows only Savings. An empty constraint matches
     * every name, so it brings back the full list.
     */
    fun filter(constraint: CharSequence) {
        submitList(items.filter { filterStrategy(it, constraint) })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(account: AccountPresentation, clickListener: (AccountPresentation) -> Unit) {
            itemView.name.text = account.name
            // The style is set on every bind, so a recycled row that was bold returns to normal
            // for a non-default account.
            itemView.name.setTypeface(
                Typeface.create(
                    itemView.name.typeface,
                    if (account.isDefault) Typeface.BOLD else Typeface.NORMAL
                )
            )
            itemView.currencyCode.text = account.currency.code
            itemView.currencyIcon.setImageResource(account.currency.icon)

            // The listener is replaced on each bind, so a recycled view reports the account it now
            // shows.
            itemView.setOnClickListener { clickListener(account) }
        }
    }
}
