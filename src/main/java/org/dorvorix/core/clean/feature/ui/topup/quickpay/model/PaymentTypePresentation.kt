/*
 * Immutable value holding the names, description and logo URL shown for one payment type.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay.model

data class PaymentTypePresentation(
    val name: String,
    val bankName: String,
    val description: String,
    val logoUrl: String,
)
