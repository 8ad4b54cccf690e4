/*
 * Rejects a sharing invitation from the notification list while marking that notification as read,
 * then removes it from the list and tells the view about both outcomes.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation

private suspend fun CoroutineScope.rejectSharingInvitation(model : NotificationsViewModel, notification: NotificationPresentation) {
    val markAsReadAsyncResult = model.markAsReadAsync(notification)

    // The rejection runs concurrently with marking the notification as read
    val rejectRequestAsyncResult = async {
        model.rejectSharing(notification.ids.notifyId)
    }

    // Each result is awaited in turn, and a failure is posted to the model, but the steps below
    // still run either way.
    markAsReadAsyncResult.await().fold(
        {model.postFailure(it)},
        {it}
    )

    rejectRequestAsyncResult.await().fold(
        {model.postFailure(it)},
        {it}
    )

    model.removeNotification(notification)
    model.postEvent(NotificationsEvent.SharingInviteRejected())
    model.postEvent(NotificationsEvent.NotificationIsRead(notification.ids.detailsReference))
}
