/*
 * Accepts a sharing request identified by a Long id by delegating to the repository; success
 * yields None, and any repository failure is returned unchanged as Left.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

class AcceptSharing(private val notificationsRepository: NotificationsRepository) : UseCase<None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> {
        return notificationsRepository.acceptSharing(params)
    }
}
