/*
 * Use case that sends a Dip transfer by handing its SendDipTransferEntity straight to
 * DipTransferRepository. It returns the repository's Either unchanged: Left with a Failure, or
 * Right with the result entity.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.DipTransferRepository
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.DipTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.SendDipTransferEntity
import org.dorvorix.either.Either

class SendDipTransfer(private val repository: DipTransferRepository): UseCase<DipTransferResultEntity, SendDipTransferEntity>() {
    override suspend fun run(params: SendDipTransferEntity): Either<Failure<*>, DipTransferResultEntity> =
        repository.sendDipTransfer(params)
}
