/*
 * Carries the values used to send a bank transfer, with every field nullable so any of them may be
 * left out.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity

/**
 * Compared with the result entity, it adds isSendReport, note and paymentReasonId, lacks
 * srcAccount, status and transactionId, and has no EMPTY instance.
 */
data class SendBankTransferEntity(
    val dipFXRate: Double?,
    val dipFXRateChanged: Boolean?,
    val dstAmount: Long?,
    val dstCurrencyId: Long?,
    val payeeId: Long?,
    val fxCalcId: Long?,
    val fxFixedSide: String?,
    val isEnoughFunds: Boolean?,
    val srcAccountId: Long?,
    val srcAmount: Long?,
    val srcCurrencyId: Long?,
    val isSendReport: Boolean?,
    val srcFeeAmount: Long?,
    val srcFeeCurrencyId: Long?,
    val note: String?,
    val paymentReasonId: Long?
)
