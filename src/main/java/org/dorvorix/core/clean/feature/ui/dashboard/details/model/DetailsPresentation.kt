/*
 * Groups merchant details, transaction details and an ordered list of optional detail entries into
 * one data class with value equality.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.model

import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation

data class DetailsPresentation(
    val merchantDetails: MerchantDetailsPresentation,
    val transactionDetails: TransactionDetailsPresentation,
    val optionalDetails: List<OptionalDetailsPresentation>
)
