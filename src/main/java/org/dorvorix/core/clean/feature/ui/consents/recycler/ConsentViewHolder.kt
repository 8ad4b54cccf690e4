package org.dorvorix.core.clean.feature.ui.consents.recycler

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation
import org.dorvorix.core.databinding.ItemConsentBinding

/**
 * A consent row: the title is always shown; the agreement box, consent text and note only while
 * the row is expanded.
 */
class ConsentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemConsentBinding.bind(itemView)

    fun expand(expanded: Boolean, animate: Boolean) = with(binding) {
        checkBox.isVisible = expanded
        consentText.isVisible = expanded
        noteText.isVisible = expanded && noteText.text.isNotEmpty()
        val rotation = if (expanded) 180f else 0f
        if (animate) {
            arrowImageView.animate().rotation(rotation)
        } else {
            arrowImageView.rotation = rotation
        }
    }

    fun bind(
        model: ConsentPresentation,
        onClick: (ConsentViewHolder, ConsentPresentation) -> Unit,
        onAgreed: (Boolean) -> Unit
    ) = with(binding) {
        titleText.text = model.title
        consentText.text = model.consent
        noteText.text = model.note
        noteText.isVisible = checkBox.isVisible && model.note.isNotEmpty()
        // Detach the previous listener so restoring the checked state doesn't report a change
        checkBox.setOnCheckedChangeListener { _, _ -> }
        checkBox.isChecked = model.isAgreed
        checkBox.setOnCheckedChangeListener { _, isChecked -> onAgreed(isChecked) }
        root.setOnClickListener { onClick(this@ConsentViewHolder, model) }
    }
}
