/*
 * Use case that sends a QR-generation request to the repository and returns the Either it gives.
 * The request type is what toGenerateQRRequestEntity builds from a calculated payment and a note.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.FaceToFaceRepository
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.GenerateSendingQREntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingQRResultEntity
import org.dorvorix.either.Either

public class GenerateSendingQR internal constructor(
    private val repository: FaceToFaceRepository
) : UseCase<SendingQRResultEntity, GenerateSendingQREntity>() {

    override suspend fun run(
        params: GenerateSendingQREntity
    ): Either<Failure<*>, SendingQRResultEntity> {
        // Delegates directly, so both success and failure are exactly what the repository returns.
        return repository.generateSendingQR(params)
    }
}
