/*
 * Carries one card top-up's destination, amount, note, fee and card fields as an immutable value,
 * with every field nullable.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.data.entity

data class TopupWithCardEntity(
    val dstAccountId: Long?,
    val dstAmount: Long?,
    val dstCurrencyCode: String?,

    val note: String?,

    val feeAmount: Long?,
    val feeCurrencyCode: String?,

    val accounName: String?,
    val cvv: String?,
    val pan: String?,
    val validThru: String?
)
