/*
 * Use case that submits the final face-to-face send to the repository and returns its Either
 * result. Its parameter type is what toSendFaceToFaceEntity builds from a FaceToFaceModel.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.FaceToFaceRepository
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceResultEntity
import org.dorvorix.either.Either

public class SendFaceToFace internal constructor(
    private val repository: FaceToFaceRepository
) : UseCase<SendFaceToFaceResultEntity, SendFaceToFaceEntity>() {

    override suspend fun run(
        params: SendFaceToFaceEntity
    ): Either<Failure<*>, SendFaceToFaceResultEntity> {
        // Delegates directly, so both success and failure are exactly what the repository returns.
        return repository.sendFaceToFace(params)
    }
}
