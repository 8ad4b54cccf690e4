/*
 * Holds one currency conversion's data: account and transaction amounts with their currencies,
 * client rates, fee, calculation id and reason, and status flags; as a data class, it compares by
 * value.
 */
package org.dorvorix.core.activity.notification.model

data class ConversionDetails(
    val accountAmount: Long,
    val accountCurrency: String,
    val accountCurrencyId: Long,
    val accountName: String,
    val accountCurrencySymbol: String,
    val clientRate: Double,
    val clientRateRev: Double,
    val feeAmount: Long?,
    val feeCurrency: String,
    val feeCurrencyId: Long,
    val feeCurrencySymbol: String?,
    val fxCalculationId: Long,
    val fxCalculationReason: String,
    val fxRateChanged: Boolean,
    val isFeeEnoughFunds: Boolean,
    val status: String,
    val transactionId: Long,
    val transactionAmount: Long,
    val transactionCurrency: String,
    val transactionCurrencyId: Long,
    val transactionCurrencySymbol: String
)
