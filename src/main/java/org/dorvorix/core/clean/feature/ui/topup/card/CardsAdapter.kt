/*
 * Shows a filterable list of saved cards in a RecyclerView and passes row taps and delete-button
 * taps to the two callbacks given at construction. submitList keeps the unfiltered list and hands
 * ListAdapter only the cards that match the current pattern. The diff callback matches rows by id,
 * then checks name, masked PAN and icon. filter stores a new pattern and resubmits the kept list,
 * so the pattern still applies to later submissions.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.ui.topup.card.model.CardPresentation
import org.dorvorix.core.databinding.ItemCardBinding

class CardsAdapter(
    private val itemClickListener: (CardPresentation) -> Unit,
    private val deleteClickListener: (CardPresentation) -> Unit,
) : ListAdapter<CardPresentation, CardsAdapter.CardViewHolder>(DIFF_CALLBACK) {
    /**
     * Unfiltered list from the last submitList call, while ListAdapter's current list may hold
     * fewer entries.
     */
    private var items: List<CardPresentation> = emptyList()
    private var filterPattern: String = String.empty()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CardViewHolder {
        val binding =
            ItemCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item, itemClickListener, deleteClickListener)
    }

    // Keeps the full list so that filter() can reapply a new pattern to it.
    override fun submitList(list: List<CardPresentation>?) {
        // A null submission clears the kept list, so later filter calls show nothing until a new
        // list arrives.
        items = list ?: emptyList()
        val filteredList = items.filter { it.match(filterPattern) }
        super.submitList(filteredList)
    }

    fun filter(pattern: String) {
        filterPattern = pattern
        // Routing through the override filters the full list again, not the subset on screen.
        submitList(items)
    }

    class CardViewHolder(
        private val itemBinding: ItemCardBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(
            card: CardPresentation,
            itemClickListener: (CardPresentation) -> Unit,
            deleteClickListener: (CardPresentation) -> Unit,
        ) {
            itemBinding.accountNameTextView.text = card.name
            itemBinding.maskedPanTextView.text = card.maskedPan
            itemBinding.accountTypeIcon.setBackgroundResource(card.cardTypeIcon)
            // Listeners are set again on each bind because holders are recycled, so a click always
            // acts on the card bound most recently.
            itemBinding.removeCardButton.setOnClickListener {
                deleteClickListener(card)
            }
            itemBinding.root.setOnClickListener {
                itemClickListener(card)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<CardPresentation>() {
                // Equal ids mark the same row, so DiffUtil can animate a change instead of a
                // remove and insert.
                override fun areItemsTheSame(
                    oldItem: CardPresentation,
                    newItem: CardPresentation,
                ): Boolean = oldItem.id == newItem.id

                // Only these three fields are compared, so a change to any other CardPresentation
                // field does not rebind the row.
                override fun areContentsTheSame(
                    oldItem: CardPresentation,
                    newItem: CardPresentation,
                ): Boolean =
                    oldItem.name == newItem.name &&
                            oldItem.maskedPan == newItem.maskedPan &&
                            oldItem.cardTypeIcon == newItem.cardTypeIcon
            }
    }
}
