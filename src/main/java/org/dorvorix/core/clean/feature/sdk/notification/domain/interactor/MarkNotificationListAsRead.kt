package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds

/**
 * Marks the notifications with the given ids as read; only success or failure is returned as [UseCase.None].
 */
class MarkNotificationListAsRead(private val notificationsRepository: NotificationsRepository) :
    UseCase<UseCase.None, List<NotificationIds>>() {

    /**
     * All ids go to the repository in a single call. No filtering or local read flag update
     * happens here.
     */
    override suspend fun run(params: List<NotificationIds>) =
        notificationsRepository.markNotificationsAsRead(params)
}
