/*
 * Shows a list of CardPresentation items as RecyclerView rows, each inflated from
 * ItemCardEpinBinding and filled by the card view's setCard extension. Lists given to submitList
 * are diffed by DIFF_CALLBACK: rows are matched by id and redrawn only when one of five display
 * fields changes. Tapping a row hands its item to the clickListener passed to the constructor.
 */
package org.dorvorix.core.clean.feature.ui.epin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.clean.feature.ui.epin.extension.setCard
import org.dorvorix.core.clean.feature.ui.epin.model.CardPresentation
import org.dorvorix.core.databinding.ItemCardEpinBinding

class CardsAdapter(
    private val clickListener: (CardPresentation) -> Unit
) : ListAdapter<CardPresentation, CardsAdapter.CardViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewHolder = CardViewHolder(
        ItemCardEpinBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    )

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    class CardViewHolder(
        private val itemBinding: ItemCardEpinBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(
            item: CardPresentation,
            clickListener: (CardPresentation) -> Unit
        ) {
            itemBinding.card.run {
                setCard(item)
                // The arrow is switched off on every bind, so a recycled view never keeps an arrow
                // shown by earlier use.
                setArrowVisibility(false)
                // Each bind replaces the listener, so a reused view reports the item it currently
                // shows, not the one it was first bound to.
                setOnClickListener {
                    clickListener(item)
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<CardPresentation>() {
                override fun areItemsTheSame(
                    oldItem: CardPresentation,
                    newItem: CardPresentation
                ): Boolean {
                    // Identity is the id alone. For example, the same id with a new maskedPan
                    // keeps the row in place, and the content check below triggers a rebind.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: CardPresentation,
                    newItem: CardPresentation
                ): Boolean {
                    // Only these five fields are compared, so a change in any other
                    // CardPresentation field does not redraw the row.
                    return oldItem.accountName == newItem.accountName &&
                            oldItem.maskedPan == newItem.maskedPan &&
                            oldItem.cardType == newItem.cardType &&
                            oldItem.cardNetworkIcon == newItem.cardNetworkIcon &&
                            oldItem.currencyIcon == newItem.currencyIcon
                }
            }
    }
}
