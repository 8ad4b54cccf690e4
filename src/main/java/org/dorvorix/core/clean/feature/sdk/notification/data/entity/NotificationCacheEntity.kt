/*
 * Holds one cached notification as a flat record of plain values: its ids, priority, date and read
 * flag, plus a copy of its transaction's amount, fee, type, status and merchant fields.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

/**
 * Only the amount and fee values are nullable, while their currency id, code and symbol are not,
 * so a record with no amount still carries currency data; being a data class, equality compares
 * every field, including isRead.
 */
data class NotificationCacheEntity(
    val typeId: Long,
    val notifyId: Long,
    val detailsReference: String,
    val type: String,
    val transactionId: Long,
    val transactionAmountValue: Long?,
    val transactionAmountCurrencyId: Long,
    val transactionAmountCurrencyCode: String,
    val transactionAmountCurrencySymbol: String,
    val transactionFeeAmountValue: Long?,
    val transactionFeeAmountCurrencyId: Long,
    val transactionFeeAmountCurrencyCode: String,
    val transactionFeeAmountCurrencySymbol: String,
    val transactionsTypeId: Long,
    val transactionsTypeName: String,
    val transactionFinancialTypeName: String,
    val transactionStatusId: Long,
    val transactionStatusName: String,
    val transactionMerchantName: String,
    val transactionDateMillis: Long,
    val priority: Long,
    val dateMillis: Long,
    val availableActions: String,
    val isRead: Boolean
)
