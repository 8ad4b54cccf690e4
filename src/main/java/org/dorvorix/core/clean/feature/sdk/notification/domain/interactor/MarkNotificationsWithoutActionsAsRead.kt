/*
 * Use case that waits a fixed time, then marks as read each unread notification in the given list
 * that has no available actions. It saves those through the repository and, on success, returns
 * the same list it was given.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import kotlinx.coroutines.delay
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.failure.NotificationsFailure
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Notification
import org.dorvorix.either.Either

internal class MarkNotificationsWithoutActionsAsRead(
    private val notificationsRepository: NotificationsRepository,
) : UseCase<List<Notification>, List<Notification>>() {

    override suspend fun run(params: List<Notification>): Either<Failure<*>, List<Notification>> {
        // Suspends for two seconds before any flag changes; if the calling coroutine is cancelled
        // during this wait, nothing is marked.
        delay(READING_DELAY_MILLIS)

        val unreadNotifications = params
            .mapNotNull { notification ->
                val isUnreadAndHasNoActions = notification.isUnreadAndHasNoActions()
                // Changes the caller's objects in place, so the returned params list shows the new
                // flags. Unread with no actions is set and kept; read, or unread with actions,
                // yields null and is dropped.
                if (isUnreadAndHasNoActions) notification.isRead = true

                notification.takeIf { isUnreadAndHasNoActions }
            }

        val notificationsIds = unreadNotifications.map { it.ids }
        if (notificationsIds.isEmpty()) {
            // Also hit when params is empty; the repository is then not called.
            return Either.Left(NotificationsFailure.NotificationsAreAlreadyRead)
        }

        return when (val result = notificationsRepository.markNotificationsAsRead(notificationsIds)) {
            is Either.Left -> result
            is Either.Right -> Either.Right(params)
        }
    }

    private fun Notification.isUnreadAndHasNoActions(): Boolean = !isRead && availableActions.isEmpty()

    companion object {
        private const val READING_DELAY_MILLIS = 2000L
    }
}
