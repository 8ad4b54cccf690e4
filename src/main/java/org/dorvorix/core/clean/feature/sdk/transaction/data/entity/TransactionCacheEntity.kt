/*
 * Flat cached transaction: the amount and fee and their currency ids and symbols may be null,
 * while the id, type, state, merchant name and date are required.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data.entity

data class TransactionCacheEntity(

    val id: Long,
    val amount: Long?,
    val currencyId: Long?,
    val currencySymbol: String?,
    val feeAmount: Long?,
    val feeCurrencyId: Long?,
    val feeCurrencySymbol: String?,
    val typeId: Long,
    val type: String,
    val financialType: String,
    val stateId: Long,
    val stateName: String,
    val merchantName: String,
    val date: Long
)
