/*
 * Bundles what a notification details view shows: merchant and transaction details, a list of
 * optional detail entries and an action type, each held as read-only data.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.model

import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation

data class DetailsPresentation(
    val merchantDetails: MerchantDetailsPresentation,
    val transactionDetails: TransactionDetailsPresentation,
    val optionalDetails: List<OptionalDetailsPresentation>,
    val actionType: ActionsType,
) {
    companion object {
        /**
         * Placeholder made from the nested EMPTY values, no optional entries and ActionsType.NONE;
         * as a data class, any instance with equal fields equals it.
         */
        val EMPTY = DetailsPresentation(
            merchantDetails = MerchantDetailsPresentation.EMPTY,
            transactionDetails = TransactionDetailsPresentation.EMPTY,
            optionalDetails = emptyList(),
            actionType = ActionsType.NONE,
        )
    }
}
