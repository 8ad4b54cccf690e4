package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds

/**
 * Marks the notification with the given ids as read; only success or failure is returned as [UseCase.None].
 */
class MarkNotificationAsRead(private val notificationsRepository: NotificationsRepository) :
    UseCase<UseCase.None, NotificationIds>() {

    /**
     * Delegates straight to the repository and returns its success or failure unchanged. Nothing
     * local is marked.
     */
    override suspend fun run(params: NotificationIds) = notificationsRepository.markAsRead(params)
}
