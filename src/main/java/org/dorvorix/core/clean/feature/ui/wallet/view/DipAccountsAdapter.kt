/*
 * Shows Dip accounts as rows with a name, masked PAN, currency, and available, total and pending
 * amounts. The diff callback matches rows by id and rebinds on any change to a shown field. Each
 * new holder inflates item_account. Bind fills every view it finds, bolds the default account,
 * dims a frozen one and wires the click.
 */
package org.dorvorix.core.clean.feature.ui.wallet.view

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.ui.wallet.model.DipAccountPresentation

class DipAccountsAdapter : AccountsAdapter<DipAccountPresentation>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<DipAccountPresentation> = object : DiffUtil.ItemCallback<DipAccountPresentation>() {
            // Rows with the same id count as the same item, so DiffUtil moves or updates them
            // instead of removing and inserting.
            override fun areItemsTheSame(oldItem: DipAccountPresentation, newItem: DipAccountPresentation): Boolean =
                oldItem.id == newItem.id

            // Every field shown by the row is compared, so any visible change rebinds it.
            override fun areContentsTheSame(oldItem: DipAccountPresentation, newItem: DipAccountPresentation): Boolean =
                oldItem.name == newItem.name &&
                        oldItem.availableAmount == newItem.availableAmount &&
                        oldItem.totalAmount == newItem.totalAmount &&
                        oldItem.blockedAmount == newItem.blockedAmount &&
                        oldItem.isDefault == newItem.isDefault &&
                        oldItem.maskedPan == newItem.maskedPan &&
                        oldItem.currency == newItem.currency &&
                        oldItem.isFrozen == newItem.isFrozen
        }
    }

    /**
     * The view type is ignored: every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DipAccountViewHolder =
        DipAccountViewHolder(parent.inflate(R.layout.item_account))

    class DipAccountViewHolder(itemView: View) : ItemViewHolder<DipAccountPresentation>(itemView) {

        override fun bind(item: DipAccountPresentation, clickListener: (DipAccountPresentation) -> Unit) {
            // Each lookup uses a safe call, so a view the layout lacks is skipped instead of
            // throwing.
            itemView.findViewById<TextView>(R.id.accountName)?.run {
                text = item.name
                // The style is set on every bind, normal as well as bold, because a recycled
                // holder may still carry the bold face of an earlier default account.
                setTypeface(Typeface.create(typeface, if (item.isDefault) Typeface.BOLD else Typeface.NORMAL))
            }

            itemView.findViewById<TextView>(R.id.maskedPan)?.run {
                text = item.maskedPan
            }

            itemView.findViewById<ImageView>(R.id.currencyIcon)?.setImageResource(item.currency.icon)

            itemView.findViewById<TextView>(R.id.currencyCode)?.run {
                text = item.currency.code
            }

            itemView.findViewById<TextView>(R.id.availableAmount)?.run {
                text = item.availableAmount.coinsToString()
            }

            itemView.findViewById<TextView>(R.id.totalAmount)?.run {
                text = item.totalAmount.coinsToString()
            }

            itemView.findViewById<TextView>(R.id.pendingAmount)?.run {

                // The blocked amount fills the pending field.
                text = item.blockedAmount.coinsToString()
            }

            // Frozen rows get 0.5 opacity on the name, currency code, total and available amount;
            // the 1.0 case restores rows recycled from a frozen item.
            val alpha = if (item.isFrozen) 0.5f else 1.0f

            itemView.findViewById<TextView>(R.id.accountName)?.run {
                this.alpha = alpha
            }

            itemView.findViewById<TextView>(R.id.currencyCode)?.run {
                this.alpha = alpha
            }

            itemView.findViewById<TextView>(R.id.totalAmount)?.run {
                this.alpha = alpha
            }

            itemView.findViewById<TextView>(R.id.availableAmount)?.run {
                this.alpha = alpha
            }

            // Replaced on each bind, so a recycled row reports its current item.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }
    }
}
