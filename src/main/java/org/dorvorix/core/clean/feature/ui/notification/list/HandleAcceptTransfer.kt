/*
 * Accepts an incoming transfer from a notification, following the same pattern of marking it read
 * and accepting it, with failures only reported. If the accept succeeded and the transaction
 * amount is not empty, it looks up the default account for the amount's currency and posts a
 * transfer event with the code, the value and the account name. It then refreshes the list, clears
 * the processing state, marks the notification read and submits a client engagement action.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.either.Either

internal suspend fun NotificationsViewModel.handleAcceptTransfer(
    scope: CoroutineScope,
    notification: NotificationPresentation
) {
    val markAsRead = markAsReadAsync(notification)

    val useCase = scope.async { acceptTransfer(notification.transaction.id) }

    markAsRead.await()
        .getOrNull(::postFailure)

    val acceptResult = useCase.await()
    // The result is kept because the transfer event below needs it to be Right.
    acceptResult.getOrNull(::postFailure)

    val transactionAmount = notification.transaction.amount
        .takeUnless { it.isEmpty }

    if (transactionAmount != null && acceptResult is Either.Right) {
        // A null currencyId is looked up as 0L.
        val account = getDefaultAccount(
            transactionAmount.currencyId ?: 0L
        ).getOrNull(::postFailure)

        // A failed lookup is already reported and skips only the transfer event.
        if (account != null) {
            postEvent(
                event = NotificationsEvent.TransferFromNewPal(
                    transactionAmount.currencyCode!!,
                    transactionAmount.value!!,
                    account.name
                )
            )
        }
    }

    postEvent(event = NotificationsEvent.UpdateRequired())
    setProcessingState(notification, false)
    postEvent(NotificationsEvent.NotificationIsRead(notification.ids.detailsReference))
    clientEngaging.submitAction()
}

// Hands a left value to onFailure and yields null for it.
private inline fun <L, R> Either<L, R>.getOrNull(onFailure: (L) -> Unit): R? = when (this) {
    is Either.Left -> {
        onFailure(a)
        null
    }
    is Either.Right -> b
}
