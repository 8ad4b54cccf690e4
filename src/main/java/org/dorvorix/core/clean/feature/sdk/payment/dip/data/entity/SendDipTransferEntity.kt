/*
 * Carries the fields for sending a DIP transfer: the same rate, amount, currency, fee and account
 * fields as DipTransferResultEntity, plus a free-text note, but without srcAccount or status.
 * There is no default instance, so every field must be passed.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity

/**
 * All fifteen fields are nullable, and equals and copy cover every one, including note.
 */
data class SendDipTransferEntity(val dipFXRate: Double?,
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
                                 val transactionId: Long?,
                                 val note: String?)
