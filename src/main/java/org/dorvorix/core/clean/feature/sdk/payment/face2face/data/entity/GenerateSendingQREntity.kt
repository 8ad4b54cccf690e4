/*
 * Request body for the QR-generating send call, carrying amounts, currency ids, fee, FX rate,
 * fund-sufficiency flags, note and status, with every field nullable.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity

/**
 * Amounts and currency ids are Long and the FX rate is a Double, and this class validates none of
 * the fields, including the free-text fxFixedSide and status.
 */
data class GenerateSendingQREntity(val dipFXRate: Double?,
                              val dipFXRateChanged: Boolean?,
                              val dstAmount: Long?,
                              val fxFixedSide: String?,
                              val isEnoughFunds: Boolean?,
                              val isFeeEnoughFunds: Boolean?,
                              val note:String?,
                              val srcAccountId: Long?,
                              val srcAmount: Long?,
                              val srcCurrencyId: Long?,
                              val srcFeeAmount: Long?,
                              val srcFeeCurrencyId: Long?,
                              val status: String?) {
}
