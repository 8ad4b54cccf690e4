/*
 * The merchant part of a transaction's Details; only logoUrl may be null.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

data class MerchantDetails(
    val logoUrl: String?,
    val name: String,
    val details: String,
    val eventDate: String
)
