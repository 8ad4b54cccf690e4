/*
 * Rejects a payment authorization tied to a notification while marking that notification as read,
 * then asks for a list refresh and ends the notification's processing state.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation

private suspend fun CoroutineScope.rejectTransactionAuthorization(model : NotificationsViewModel, notification: NotificationPresentation) {
    val markAsReadAsyncResult = model.markAsReadAsync(notification)

    // The rejection runs concurrently with marking the notification as read
    val rejectRequestAsyncResult = async {
        model.rejectPaymentAuthorization(notification.transaction.id)
    }

    markAsReadAsyncResult.await().fold(
        {model.postFailure(it)},
        {it}
    )

    // A failed rejection is posted the same way as a failed read, and neither one stops the events
    // below.
    rejectRequestAsyncResult.await().fold(
        {model.postFailure(it)},
        {it}
    )

    model.postEvent(NotificationsEvent.UpdateRequired())
    model.postEvent(NotificationsEvent.NotificationIsRead(notification.ids.detailsReference))
    // Cleared last, only after both requests have been awaited and the events posted.
    model.setProcessingState(notification, false)
}
