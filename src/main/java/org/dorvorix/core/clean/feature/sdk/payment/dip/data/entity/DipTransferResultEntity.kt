/*
 * Holds the outcome of a DIP transfer: source account, status, transaction id, FX rate details,
 * and source and destination amounts, currencies and fees. Every field is nullable, so readers
 * must handle any of them being absent.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity

/**
 * Amounts are Long values kept apart from their Long currency ids, so each amount must be read
 * with its matching currency field.
 */
data class DipTransferResultEntity(
    val srcAccount: AccountEntity?,
    val status: String?,
    val transactionId: Long?,
    val dipFXRate: Double?,
    val dipFXRateChanged: Boolean?,
    val dstAmount: Long?,
    val dstCurrencyId: Long?,
    val dstId: String?,
    val fxCalcId: Long?,
    val fxFixedSide: String?,
    val isEnoughFunds: Boolean?,
    val srcAccountId: Long?,
    val srcAmount: Long?,
    val srcCurrencyId: Long?,
    val srcFeeAmount: Long?,
    val srcFeeCurrencyId: Long?,
) {
    companion object {
        /**
         * Shared all-null default; data class equality compares all sixteen fields, so any result
         * with every field null equals EMPTY.
         */
        val EMPTY = DipTransferResultEntity(
            srcAccount = null,
            status = null,
            transactionId = null,
            dipFXRate = null,
            dipFXRateChanged = null,
            dstAmount = null,
            dstCurrencyId = null,
            dstId = null,
            fxCalcId = null,
            fxFixedSide = null,
            isEnoughFunds = null,
            srcAccountId = null,
            srcAmount = null,
            srcCurrencyId = null,
            srcFeeAmount = null,
            srcFeeCurrencyId = null
        )
    }
}
