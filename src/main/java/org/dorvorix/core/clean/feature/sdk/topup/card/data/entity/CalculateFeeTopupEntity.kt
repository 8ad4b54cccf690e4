package org.dorvorix.core.clean.feature.sdk.topup.card.data.entity

/**
 * Сущность данных расчета комиссии пополнения в Card Topup.
 */
public data class CalculateFeeTopupEntity(
    val srcAccountSubtype: String?,
    val dstAccountId: Long?,
    val amount: Long?,
    val currencyCode: String?,
)
