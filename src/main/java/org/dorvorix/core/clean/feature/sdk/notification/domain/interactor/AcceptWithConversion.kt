/*
 * Accepts using conversion details that the caller supplies, passing the whole ConversionDetails
 * object to the repository; success yields None. The details can come from GetConversionDetails,
 * which returns this same type.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ConversionDetails
import org.dorvorix.either.Either

class AcceptWithConversion(private val notificationsRepository: NotificationsRepository):
    UseCase<None, ConversionDetails>() {

    override suspend fun run(params: ConversionDetails): Either<Failure<*>, None> {
        return notificationsRepository.acceptWithConversion(params)
    }
}
