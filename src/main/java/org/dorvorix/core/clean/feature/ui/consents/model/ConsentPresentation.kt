/*
 * Holds one consent row for a list, with its texts, a mandatory flag, and agreement state that can
 * be changed.
 */
package org.dorvorix.core.clean.feature.ui.consents.model

import org.dorvorix.core.R

data class ConsentPresentation(
    val type: String,
    val title: String,
    var consent: String,
    val note: String,
    val isMandatory: Boolean,
    var isAgreed: Boolean
) : ItemPresentation {
    override val viewType = R.id.rcv_view_type_consent

    override fun isTheSameAs(item: ItemPresentation?): Boolean {
        return if (item is ConsentPresentation) {
            // Two consents with the same type count as the same item even when their texts or
            // agreement differ.
            type == item.type
        } else false
    }

    override fun areContentsTheSameWith(item: ItemPresentation): Boolean {
        // Data class equality compares all constructor fields, including consent and isAgreed, but
        // not viewType.
        return this == item
    }
}
