/*
 * Groups the merchant details, the transaction details and a list of optional extra sections into
 * a single value with data-class equality and copy.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.model

import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation

data class DetailsPresentation(
        val merchantDetails: MerchantDetailsPresentation,
        val transactionDetails: TransactionDetailsPresentation,
        val optionalDetails: List<OptionalDetailsPresentation>
)
