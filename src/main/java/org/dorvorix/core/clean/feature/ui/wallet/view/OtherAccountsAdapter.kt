/*
 * Shows other accounts as card rows with a name, a masked PAN and a card-type icon. Rows are
 * matched by id and rebound when the name or maskedPan changes. Each holder inflates
 * item_other_account_card, and bind fills the three views and sets the click.
 */
package org.dorvorix.core.clean.feature.ui.wallet.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.wallet.model.OtherAccountPresentation
import org.dorvorix.core.utils.CardUtils

class OtherAccountsAdapter : AccountsAdapter<OtherAccountPresentation>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<OtherAccountPresentation> = object : DiffUtil.ItemCallback<OtherAccountPresentation>() {
            // Rows with equal ids count as the same item; their contents are then checked below.
            override fun areItemsTheSame(oldItem: OtherAccountPresentation, newItem: OtherAccountPresentation): Boolean =
                oldItem.id == newItem.id

            // The name and maskedPan are compared, so a change to either under the same id rebinds
            // the row.
            override fun areContentsTheSame(oldItem: OtherAccountPresentation, newItem: OtherAccountPresentation): Boolean =
                oldItem.name == newItem.name && oldItem.maskedPan == newItem.maskedPan
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherAccountViewHolder =
        OtherAccountViewHolder(parent.inflate(R.layout.item_other_account_card))

    class OtherAccountViewHolder(itemView: View) : ItemViewHolder<OtherAccountPresentation>(itemView) {

        override fun bind(item: OtherAccountPresentation, clickListener: (OtherAccountPresentation) -> Unit) {
            // These lookups have no null check, so the layout must hold all three ids or bind
            // throws.
            itemView.findViewById<TextView>(R.id.accountName).text = item.name
            // The icon comes from maskedPan alone, through the CardUtils card type, which is why a
            // maskedPan change must rebind the row.
            itemView.findViewById<ImageView>(R.id.accountTypeIcon).setImageResource(CardUtils.getCardTypeImage(CardUtils.getCardType(item.maskedPan)))
            itemView.findViewById<TextView>(R.id.maskedPan).text = item.maskedPan

            itemView.setOnClickListener {
                clickListener(item)
            }
        }
    }

}
