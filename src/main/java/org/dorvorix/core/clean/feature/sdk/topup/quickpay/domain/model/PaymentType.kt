/*
 * Describes one payment option: a type string plus bank name, logo URL and description text.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model

data class PaymentType(
    var paymentType: String,
    var bankName: String,
    var logoUrl: String,
    var description: String
)
