/*
 * Bundles merchant, transaction and optional detail parts; none of the three may be null.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.domain.model

data class Details(
        val merchant: MerchantDetails,
        val transaction: TransactionDetails,
        val optional: OptionalDetails)
