/*
 * Shows bank-account credentials as a list in which at most one card is expanded at a time. A
 * click callback is handed to each ItemViewHolder. onItemClick compares the clicked model with
 * expandedModel, animates the previously expanded holder closed if it is on screen, and then
 * expands the clicked one. onBindViewHolder sets each recycled holder's expanded state from
 * expandedModel without animation, so cards that scroll back into view show the right state. The
 * payment type is used as the view type, so onCreateViewHolder can pick the matching credentials
 * factory.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation
import org.dorvorix.core.clean.feature.ui.topup.bank.model.getCredentialsFactory
import org.dorvorix.core.databinding.ItemAccountCredentialsBinding

class AccountCredentialsAdapter(
    private val copyCredentials: (CredentialsField) -> Unit,
    private val shareCredentials: (Map<Int, CredentialsField>) -> Unit
) : ListAdapter<CredentialsPresentation, ItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Set in onAttachedToRecyclerView; a click before the adapter is attached would throw because
     * this is still uninitialised.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Compared with equals, so if a new list brings this account with changed content, no item
     * matches any more and every card binds collapsed.
     */
    private var expandedModel: CredentialsPresentation? = null

    /**
     * Assigning the property submits the list to ListAdapter, which diffs it with DIFF_CALLBACK.
     */
    var allCredentials: List<CredentialsPresentation> by Delegates.observable(emptyList()) { _, _, newState ->
        submitList(newState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemAccountCredentialsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .run { ItemViewHolder(this, getCredentialsFactory(viewType)) }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = getItem(position)
        // Animation is off here because binding also happens for recycled or rebound views, where
        // only the final state should show.
        holder.expand(model == expandedModel, animate = false)
        holder.bind(model, ::onItemClick, copyCredentials, shareCredentials)
    }

    /**
     * The payment type becomes the view type, so items of different payment types never share a
     * holder built by another factory.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).paymentType.toInt()

    public override fun getItem(position: Int): CredentialsPresentation = super.getItem(position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private fun onItemClick(holder: ItemViewHolder, model: CredentialsPresentation) {
        expandedModel?.let {
            // Clicking the card that is already expanded does nothing; there is no
            // collapse-on-second-click.
            if (it == model) return
            collapsePreviousAndExpandClickedItem(holder, model)
        } ?: expandClickedItem(holder, model)
    }

    private fun collapsePreviousAndExpandClickedItem(
        holder: ItemViewHolder,
        model: CredentialsPresentation
    ) {
        // The holder for this position may be off screen or recycled; the safe cast then skips the
        // animation, and the next bind collapses it through expandedModel.
        val collapsedItemPosition = allCredentials.indexOf(expandedModel!!)
        recyclerView.findViewHolderForAdapterPosition(collapsedItemPosition)
            .let { it as? ItemViewHolder }
            ?.expand(false, animate = true)
        expandClickedItem(holder, model)
    }

    private fun expandClickedItem(holder: ItemViewHolder, model: CredentialsPresentation) {
        holder.expand(true, animate = true)
        expandedModel = model
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CredentialsPresentation>() {
            override fun areItemsTheSame(
                oldItem: CredentialsPresentation,
                newItem: CredentialsPresentation
            ): Boolean = oldItem.accountNumber == newItem.accountNumber

            override fun areContentsTheSame(
                oldItem: CredentialsPresentation,
                newItem: CredentialsPresentation
            ): Boolean =
                oldItem == newItem
        }
    }
}
