package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

/**
 * The details of one history transaction; only fields inside OptionalDetails may be null.
 */
data class Details(
    val merchant: MerchantDetails,
    val transaction: TransactionDetails,
    val optional: OptionalDetails,
    val availableActions: String
)
