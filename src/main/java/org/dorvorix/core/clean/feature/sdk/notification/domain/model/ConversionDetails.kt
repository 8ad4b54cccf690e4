/*
 * Immutable holder for a currency conversion notification: account and transaction amounts, fee,
 * rate, the FX calculation's id, reason and rate-change flag, fund sufficiency and status.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate

data class ConversionDetails(
    val transactionId: Long,
    val accountName: String,
    val accountAmount: Amount,
    val feeAmount: Amount,
    val transactionAmount: Amount,
    val rate: Rate,
    val fxCalculationId: Long,
    val fxCalculationReason: String,
    val fxRateChanged: Boolean,
    val isFeeEnoughFunds: Boolean,
    val status: String,
)
