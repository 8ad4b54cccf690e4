/*
 * Clears the repository's cached notifications; it takes and returns None, so callers pass no real
 * input and only learn of success or a Failure.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

class ClearNotificationsCache(private val notificationsRepository: NotificationsRepository): UseCase<None, None>() {

    override suspend fun run(params: None): Either<Failure<*>, None> {
        return notificationsRepository.clearNotificationsCache()
    }
}
