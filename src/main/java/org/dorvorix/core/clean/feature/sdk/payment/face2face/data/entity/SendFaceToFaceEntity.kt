/*
 * Carries one face-to-face send as plain nullable values: source and destination amounts with
 * currency ids, FX rate fields, fee, funds flags, a QR code and a status.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity

data class SendFaceToFaceEntity(
    val destName: String?,
    val dipFXRate: Double?,
    val dipFXRateChanged: Boolean?,
    val dipFXRateRev: Double?,
    val dstAmount: Long?,
    val dstCurrencyId: Long?,
    val fxFixedSide: String?,
    val isEnoughFunds: Boolean?,
    val isFeeEnoughFunds: Boolean?,
    val qrCode: String?,
    val srcAccountId: Long?,
    val srcAmount: Long?,
    val srcCurrencyId: Long?,
    val srcFeeAmount: Long?,
    val srcFeeCurrencyId: Long?,
    val status: String?
)
