/*
 * Rejects a transfer from the notification list. Marking the notification as read and rejecting
 * its transaction run concurrently; each result is then awaited in turn, any failure is posted,
 * and the notification is removed before two events are sent.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.either.Either

internal suspend fun NotificationsViewModel.runRejectTransfer(scope: CoroutineScope, notification: NotificationPresentation) {
    val markAsReadAsyncResult = markAsReadAsync(notification)
    // This starts in the given scope before either await, so the reject call overlaps the
    // mark-as-read request.
    val rejectedAsync = scope.async { rejectTransfer(notification.transaction.id) }

    // A Left only posts its failure and does not return, so the removal and events below still
    // run.
    when (val marked = markAsReadAsyncResult.await()) {
        is Either.Left -> postFailure(marked.a)
        is Either.Right -> marked.b
    } as? UseCase.None
    when (val rejected = rejectedAsync.await()) {
        is Either.Left -> postFailure(rejected.a)
        is Either.Right -> rejected.b
    }

    removeNotification(notification)

    postEvent(NotificationsEvent.TransferRejected())
    postEvent(NotificationsEvent.NotificationIsRead(notification.ids.detailsReference))
}
