/*
 * bind asks the payment type's factory for the fields of one model, keyed by the same constants
 * that key the field views, and labels and wires each view that has a field. expand stores the
 * state and rotates the arrow; render then derives every visibility from the stored fields and
 * that state. Both fields and expanded live in the holder, so bind renders with whatever state the
 * recycled holder last had until expand is called again.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import org.dorvorix.core.clean.feature.ui.topup.bank.factory.CredentialsFactory
import org.dorvorix.core.clean.feature.ui.topup.bank.model.ACCOUNT_NUMBER
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BANK_ID
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BENEFICIARY_ADDRESS
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BENEFICIARY_BANK
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BENEFICIARY_NAME
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation
import org.dorvorix.core.clean.feature.ui.topup.bank.model.PHONE_NUMBER
import org.dorvorix.core.clean.feature.ui.topup.bank.model.REFERENCE
import org.dorvorix.core.databinding.ItemAccountCredentialsBinding
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView

/**
 * One account to pay in to. Collapsed, it shows the beneficiary name and the account number;
 * expanded, every field the payment type's factory produces, the hint and the share action.
 * Tapping a field copies it.
 */
class ItemViewHolder(
    private val binding: ItemAccountCredentialsBinding,
    private val factory: CredentialsFactory
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A key the factory produces with no view in this map is never shown.
     */
    private val fieldViews: Map<Int, FloatingLabelTextView> = with(binding) {
        mapOf(
            BENEFICIARY_NAME to beneficiaryName,
            BENEFICIARY_ADDRESS to beneficiaryAddress,
            BENEFICIARY_BANK to beneficiaryBank,
            ACCOUNT_NUMBER to accountNumber,
            BANK_ID to bankId,
            REFERENCE to reference,
            PHONE_NUMBER to phoneNumber
        )
    }

    private var fields: Map<Int, CredentialsField> = emptyMap()
    private var expanded = false

    fun bind(
        model: CredentialsPresentation,
        onItemClick: (ItemViewHolder, CredentialsPresentation) -> Unit,
        copyCredentials: (CredentialsField) -> Unit,
        shareCredentials: (Map<Int, CredentialsField>) -> Unit
    ) {
        // Replaced on each bind; share and render both read this latest map.
        fields = factory.produceFields(itemView.context, model)
        fieldViews.forEach { (key, view) ->
            val field = fields[key]
            // A view without a field keeps its old label and value but loses its click listener,
            // and render hides it.
            if (field != null) {
                view.setLabelText(field.label)
                view.setValue(field.text)
                view.setOnClickListener { copyCredentials(field) }
            } else {
                view.setOnClickListener(null)
            }
        }
        binding.hint.text = model.hint
        // Shares the whole current field map, not only the fields visible while collapsed.
        binding.copyCredentials.setOnClickListener { shareCredentials(fields) }
        // The cover and the root both report a tap, so the item reacts whether or not the cover is
        // shown.
        binding.cardCover.setOnClickListener { onItemClick(this, model) }
        itemView.setOnClickListener { onItemClick(this, model) }
        // Uses the expanded state the holder already had, which may come from a previous model.
        render()
        binding.arrowIcon.rotation = arrowRotation()
    }

    fun expand(expand: Boolean, animate: Boolean) {
        expanded = expand
        if (animate) {
            (itemView as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
            binding.arrowIcon.animate().rotation(arrowRotation())
        } else {
            binding.arrowIcon.rotation = arrowRotation()
        }
        render()
    }

    private fun render() {
        fieldViews.forEach { (key, view) ->
            val shown = fields.containsKey(key) && (expanded || key in COLLAPSED_FIELDS)
            view.visibility = if (shown) View.VISIBLE else View.GONE
        }
        binding.hint.visibility = if (expanded && binding.hint.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.copyCredentials.visibility = if (expanded) View.VISIBLE else View.GONE
        // While collapsed, the cover takes the taps that expand the item.
        binding.cardCover.visibility = if (expanded) View.GONE else View.VISIBLE
    }

    private fun arrowRotation() = if (expanded) EXPANDED_ARROW_ROTATION else 0f

    companion object {
        private val COLLAPSED_FIELDS = setOf(BENEFICIARY_NAME, ACCOUNT_NUMBER)
        private const val EXPANDED_ARROW_ROTATION = 180f
    }
}
