/*
 * Use case that passes a payment-calculation request to the repository and returns its Either
 * result. The input type is what toCalculateSendingPaymentEntity builds, and the result type is
 * what toGenerateQRRequestEntity converts.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.FaceToFaceRepository
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.CalculateSendingPaymentEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity
import org.dorvorix.either.Either

public class CalculateSendingPayment internal constructor(
    private val repository: FaceToFaceRepository
) : UseCase<SendingPaymentResultEntity, CalculateSendingPaymentEntity>() {

    override suspend fun run(
        params: CalculateSendingPaymentEntity
    ): Either<Failure<*>, SendingPaymentResultEntity> {
        // No failure mapping or retry happens here.
        return repository.calculateSendingPayment(params)
    }
}
