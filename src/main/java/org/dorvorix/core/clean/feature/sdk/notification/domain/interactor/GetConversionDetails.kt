/*
 * Looks up the ConversionDetails for a Long id through the repository's
 * acceptWithConversionDetails and returns them as they come; AcceptWithConversion takes the same
 * type as its input.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ConversionDetails
import org.dorvorix.either.Either

class GetConversionDetails(private val notificationsRepository: NotificationsRepository):
    UseCase<ConversionDetails, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, ConversionDetails> {
        return notificationsRepository.acceptWithConversionDetails(params)
    }
}
