/*
 * Account and card ids needed to change a virtual card's PIN.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.model

data class ChangeVirtualCardPinPresentation(
    val accountId: Long,
    val cardId: Long
)
