package org.dorvorix.core.clean.feature.sdk.topup.card.data.entity

/**
 * Сущность данных пополнения в Card Topup.
 */
public data class TopupEntity(
    val dstAccountId: Long?,
    val dstAmount: Long?,
    val dstCurrencyCode: String?,
    val srcAccountId: Long?,
    val srcAccountSubtype: String?,
    val feeCurrencyCode: String?,
    val feeAmount: Long?,
    val note: String?,
    val cvv: String?,
)
