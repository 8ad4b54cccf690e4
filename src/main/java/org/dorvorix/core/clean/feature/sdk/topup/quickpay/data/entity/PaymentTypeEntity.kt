/*
 * Holds one payment type's description, icon URL, bank name and type code, all nullable.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity

data class PaymentTypeEntity(
    val description: String?,
    val iconURL: String?,
    val nameOfBank: String?,
    val paymentType: String?
)
