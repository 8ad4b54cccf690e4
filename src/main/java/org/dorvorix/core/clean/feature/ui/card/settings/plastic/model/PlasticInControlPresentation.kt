/*
 * Holds the ids, account name and currency symbol that InControlSettings carries.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.model

data class PlasticInControlPresentation(
        val accountId: Long,
        val cardId: Long,
        val accountName: String,
        val accountCurrencySymbol: String
)
