/*
 * Carries a top-up's destination, currency, amount, payment type, fee currency and amount, and
 * note; every field is nullable.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity

data class TopupEntity(
    val dstAccountId: Long?,
    val currencyId: Long?,
    val amount: Long?,
    val paymentType: String?,
    val feeCurrencyId: Long?,
    val feeAmount: Long?,
    val note: String?
)
