/*
 * Account and card details handed to a virtual card's in-control settings.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.model

data class VirtualInControlPresentation(
    val accountId: Long,
    val cardId: Long,
    val accountName: String,
    val accountCurrencySymbol: String
)
