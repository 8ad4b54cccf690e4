/*
 * Rejects a payment authorization by handing its Long id, turned into a String, to the
 * repository's secure-transaction rejection and returning that Either unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

internal class RejectPaymentAuthorization(
    private val notificationsRepository: NotificationsRepository,
) : UseCase<Any, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, Any> {
        return notificationsRepository.rejectSecureTransaction(params.toString())
    }
}
