/*
 * Maps a FaceToFaceModel into the two request entities of the face-to-face flow: one to calculate
 * a sending payment and one for the final send. Nested fields are read through safe calls, so a
 * missing part of the model gives null in the entity instead of an exception.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.converter

import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.CalculateSendingPaymentEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceEntity
import org.dorvorix.core.model.FaceToFaceModel

/**
 * Only the destination amount and the source account id go into the calculation request. Each is
 * null when its parent object is absent.
 */
internal fun toCalculateSendingPaymentEntity(model: FaceToFaceModel): CalculateSendingPaymentEntity {
    val destCurrencyAmountAmount = model.destCurrencyAmount?.amount

    val accountId = model.sourceAccount?.id

    return CalculateSendingPaymentEntity(destCurrencyAmountAmount, accountId)
}

internal fun toSendFaceToFaceEntity(model: FaceToFaceModel): SendFaceToFaceEntity {
    val destName = model.destName

    // Rates are converted to Double, and stay null when the model has no rate.
    val fxRate = model.fxRate?.toDouble()
    val isFxRateChanged = model.isFxRateChanged

    val reverseFxRate = model.reverseFxRate?.toDouble()
    val destCurrencyAmountAmount = model.destCurrencyAmount?.amount
    val destCurrencyAmountCurrencyId = model.destCurrencyAmount?.currency?.id
    val fxFixedSide = model.fxFixedSide?.value

    val isEnoughFunds = model.isEnoughFunds
    val isFeeEnoughFunds = model.isFeeEnoughFunds
    val qrCode = model.qrCodeValue

    val srcCurrencyAccountId = model.sourceAccount?.id
    val srcCurrencyAmountAmount = model.destCurrencyAmount?.amount
    val srcCurrencyAmountCurrencyId = model.destCurrencyAmount?.currency?.id
    val srcFeeAmountAmount = model.feeCurrencyAmount?.amount
    val srcFeeAmountCurrencyId = model.feeCurrencyAmount?.currency?.id
    // Status is passed as its name, or as null when it is unset.
    val status = model.status?.name

    // The arguments are positional, so this order must match the SendFaceToFaceEntity constructor.
    return SendFaceToFaceEntity(
        destName, fxRate, isFxRateChanged, reverseFxRate, destCurrencyAmountAmount,
        destCurrencyAmountCurrencyId, fxFixedSide, isEnoughFunds, isFeeEnoughFunds, qrCode,
        srcCurrencyAccountId, srcCurrencyAmountAmount, srcCurrencyAmountCurrencyId,
        srcFeeAmountAmount, srcFeeAmountCurrencyId, status
    )
}
