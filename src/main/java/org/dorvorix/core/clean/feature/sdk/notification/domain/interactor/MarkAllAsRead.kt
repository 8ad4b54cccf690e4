/*
 * Collects the ids of unread notifications and tiles, asks the repository to mark them all read in
 * one call, and on success sets isRead on every passed item in place, returning the same Params
 * object. When nothing is unread, it fails with NotificationsAreAlreadyRead without calling the
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.failure.NotificationsFailure
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Notification
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.either.Either

class MarkAllAsRead(private val notificationsRepository: NotificationsRepository) :
    UseCase<MarkAllAsRead.Params, MarkAllAsRead.Params>() {

    data class Params(
        val notifications: List<Notification>?,
        val tiles: List<Tile>?
    )

    override suspend fun run(params: Params): Either<Failure<*>, Params> {

        /**
         * A null list counts as empty; notifications contribute their ids objects and tiles their
         * single id.
         */
        val unreadNotificationIds = params.notifications.orEmpty()
            .filter { !it.isRead }
            .map { it.ids }

        val unreadTileIds = params.tiles.orEmpty()
            .filter { !it.isRead }
            .map { it.id }

        return if (unreadNotificationIds.isEmpty() && unreadTileIds.isEmpty()) {
            Either.Left(NotificationsFailure.NotificationsAreAlreadyRead)
        } else {
            // A repository failure is returned unchanged, and every isRead flag stays as it was.
            when (val result = notificationsRepository.markAllAsRead(unreadNotificationIds, unreadTileIds)) {
                is Either.Left -> result
                is Either.Right -> Either.Right(read(params))
            }
        }
    }

    suspend operator fun invoke(notifications: List<Notification>?, tiles: List<Tile>?) =
        invoke(Params(notifications, tiles))

    /**
     * Changes the caller's own items rather than copies, and sets items that were already read as
     * well.
     */
    private fun read(params: Params): Params {
        params.notifications?.forEach { it.isRead = true }
        params.tiles?.forEach { it.isRead = true }
        return params
    }
}
