/*
 * Holds the account and card ids that a ChangeCardPin event carries.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.model

data class ChangePlasticCardPinPresentation(
    val accountId: Long,
    val cardId: Long
)
