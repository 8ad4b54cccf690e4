/*
 * Shows a list of consent rows followed by navigation rows, and keeps at most one consent row
 * expanded at a time. Setting either consents or navigation resubmits the combined list, which
 * ListAdapter diffs through the items' own isTheSameAs and areContentsTheSameWith checks.
 * expandedModel is shared by binding and the click handlers, so recycled holders can restore the
 * expanded row. A recycler must be attached before any row is clicked, because the click paths
 * scroll it and look up holders through it.
 */
package org.dorvorix.core.clean.feature.ui.consents.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation
import org.dorvorix.core.clean.feature.ui.consents.model.ItemPresentation
import org.dorvorix.core.clean.feature.ui.consents.model.NavigationPresentation

class ConsentsAdapter(private val consentAgreementListener: (ConsentPresentation) -> Unit) :
    ListAdapter<ItemPresentation, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Consents always come before navigation items. Because of this, an adapter position of a
     * consent row is also its index in consents. A single consent is expanded from the start.
     */
    var consents: List<ConsentPresentation> by Delegates.observable(listOf()) { _, _, items ->
        if (items.size == 1) {
            expandedModel = items.firstOrNull()
        }
        submitList(items + navigation)
    }
    /**
     * Rebuilds the list with the current consents, so the two lists can be set in either order.
     */
    var navigation: List<NavigationPresentation> by Delegates.observable(listOf()) { _, _, items ->
        submitList(consents + items)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ItemPresentation> =
            object : DiffUtil.ItemCallback<ItemPresentation>() {
                override fun areItemsTheSame(
                    oldItem: ItemPresentation,
                    newItem: ItemPresentation
                ): Boolean {
                    return oldItem.isTheSameAs(newItem)
                }

                override fun areContentsTheSame(
                    oldItem: ItemPresentation,
                    newItem: ItemPresentation
                ): Boolean {
                    return oldItem.areContentsTheSameWith(newItem)
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is taken from each item's own viewType. Any type other than the consent id
        // gets a navigation holder.
        return if (viewType == R.id.rcv_view_type_consent) {
            ConsentViewHolder(parent.inflate(R.layout.item_consent))
        } else {
            NavigationViewHolder(parent.inflate(R.layout.item_navigate_to))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is ConsentViewHolder -> {
                val model = getItem(position) as ConsentPresentation
                // Holders are reused, so each bind sets the expanded state again from
                // expandedModel instead of trusting the holder's previous state.
                holder.expand(model.isTheSameAs(expandedModel), false)
                holder.bind(model, ::onItemClick) {
                    // The position is read when the toggle happens, not when the row was bound, so
                    // it is still right after the list shifts. NO_POSITION means the holder is no
                    // longer in the list.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@bind
                    // This changes the shared model object in place and does not resubmit the
                    // list.
                    consents[currentPosition].isAgreed = it
                    consentAgreementListener(consents[currentPosition])
                }
            }
            is NavigationViewHolder -> {
                holder.bind(getItem(position) as NavigationPresentation)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Holds the one consent that is open. It is null until a row is clicked, or until exactly one
     * consent is set.
     */
    private var expandedModel: ConsentPresentation? = null

    //
    // When holder clicked, we are here
    //

    private fun onItemClick(holder: ConsentViewHolder, model: ConsentPresentation) =
        if (expandedModel == null) {
            // Clicking the row that is already open leaves everything unchanged.
            expandClickedItem(holder, model)
        } else if (expandedModel != model) {
            collapsePreviousAndExpandClickedItem(holder, model)
        } else {
            // click on expanded|open item : do nothing
        }

    /**
     * This is set in onAttachedToRecyclerView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private fun collapsePreviousAndExpandClickedItem(
        holder: ConsentViewHolder,
        model: ConsentPresentation
    ) {
        val previousIndex = consents.indexOfFirst { it.isTheSameAs(expandedModel) }
        val previousViewHolder = recyclerView.findViewHolderForAdapterPosition(previousIndex)
        // while scrolling up, the item might be out of view and previousViewHolder returns null.
        (previousViewHolder as? ConsentViewHolder)?.expand(false, true)
        expandClickedItem(holder, model)
    }

    private fun expandClickedItem(holder: ConsentViewHolder, model: ConsentPresentation) {
        holder.expand(true, true)
        expandedModel = model
        // With consents [A, B, C], clicking C stores C and scrolls to index 2, which is also its
        // adapter position.
        val clickedIndex = consents.indexOfFirst { it.isTheSameAs(expandedModel) }
        // TODO: See if we can get rid of this from here
        recyclerView.smoothScrollToPosition(clickedIndex)
    }
}
