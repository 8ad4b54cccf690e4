/*
 * Builds a QR-generation request from a calculated sending-payment result by copying its fields
 * and adding the caller's note.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.converter

import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.GenerateSendingQREntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity

/**
 * Arguments are positional, so their order must match the GenerateSendingQREntity constructor. A
 * null note passes through unchanged.
 */
internal fun SendingPaymentResultEntity.toGenerateQRRequestEntity(note: String?): GenerateSendingQREntity {
    return GenerateSendingQREntity(
        dipFXRate, dipFXRateChanged, dstAmount, fxFixedSide, isEnoughFunds, isFeeEnoughFunds, note,
        srcAccountId, srcAmount, srcCurrencyId, srcFeeAmount, srcFeeCurrencyId, status
    )
}
