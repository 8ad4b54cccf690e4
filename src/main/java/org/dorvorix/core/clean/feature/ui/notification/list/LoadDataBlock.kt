/*
 * Loads tiles and notifications for a NotificationsViewModel concurrently, reports any failure
 * through postFailure, and publishes the notification list. Both requests start before either is
 * awaited, so they overlap, and the tiles result is checked first.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either

internal class LoadDataBlock(private val model: NotificationsViewModel, private val force: Boolean) {
    suspend fun run(scope: CoroutineScope) {
        val tilesDeferred = scope.async { model.getTiles(UseCase.None) }
        // The force flag passes straight through to getNotifications.
        val notificationsDeferred = scope.async { model.getNotifications(force) }
        // Tiles are only awaited so that a failure gets reported; their value is not used.
        when (val tiles = tilesDeferred.await()) {
            is Either.Left -> model.postFailure(tiles.a)
            is Either.Right -> tiles.b
        }
        val notifications = when (val result = notificationsDeferred.await()) {
            is Either.Left -> {
                model.postFailure(result.a)
                null
            }
            is Either.Right -> result.b
        }
        // A failed load publishes an empty list rather than keeping the previous value.
        model._notifications.value = notifications ?: emptyList()
    }
}
