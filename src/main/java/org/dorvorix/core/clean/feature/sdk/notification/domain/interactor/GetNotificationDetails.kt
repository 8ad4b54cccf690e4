/*
 * Loads the Details of one notification, keyed by a whole NotificationIds value rather than a
 * single number, by delegating to the repository. GetNotifications fills in notifyId and
 * detailsReference for message notifications that arrive without them.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.either.Either

class GetNotificationDetails(private val notificationsRepository: NotificationsRepository): UseCase<Details, NotificationIds>() {

    override suspend fun run(params: NotificationIds): Either<Failure<*>, Details> {
        return notificationsRepository.getNotificationDetails(params)
    }
}
