/*
 * Accepts a payment authorization from a notification. It starts the mark-as-read step and runs
 * the accept use case in scope. Each step's failure is reported through postFailure without
 * stopping the rest. It then requests a list refresh, marks the notification read in the UI and
 * clears its processing state.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptPaymentAuthorization
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.either.Either

internal suspend fun NotificationsViewModel.handleAcceptTransactionAuthorization(
    scope: CoroutineScope,
    notification: NotificationPresentation
) {
    val markAsRead = markAsReadAsync(notification)

    val params = AcceptPaymentAuthorization.Params(
        transactionId = notification.transaction.id
    )

    // Launched before markAsRead is awaited, so both steps can be in flight at once.
    val useCase = scope.async { acceptPaymentAuthorization(params) }

    markAsRead.await()
        .getOrNull(::postFailure)

    useCase.await()
        .getOrNull(::postFailure)

    // Reached even when either step failed.
    postEvent(event = NotificationsEvent.UpdateRequired())
    postEvent(NotificationsEvent.NotificationIsRead(notification.ids.detailsReference))
    setProcessingState(notification, false)
}

// Hands a left value to onFailure and yields null for it.
private inline fun <L, R> Either<L, R>.getOrNull(onFailure: (L) -> Unit): R? = when (this) {
    is Either.Left -> {
        onFailure(a)
        null
    }
    is Either.Right -> b
}
