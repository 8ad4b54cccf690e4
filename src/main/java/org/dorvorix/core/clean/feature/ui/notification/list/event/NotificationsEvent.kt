/*
 * Sealed family of one-shot events for the notifications list screen, each passing Unit to the
 * base Event. ItemSelected reads and clears the inherited unhandled flag, so its item reaches one
 * consumer.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.AccountCreationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ConversionDetails
import org.dorvorix.core.clean.feature.ui.notification.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationItem
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation

/**
 * Because the class is sealed, a when over these subclasses can be exhaustive without an else
 * branch.
 */
sealed class NotificationsEvent : Event<Unit>(Unit) {

    /**
     * Data class equality uses only item, so a handled and an unhandled event for the same item
     * compare equal.
     */
    data class ItemSelected(val item: NotificationItem) : NotificationsEvent() {

        // Hands out the item only once, marking the event as handled
        fun getItemIfNotHandled(): NotificationItem? {
            // Clearing the flag before returning means any later call gets null.
            return if (unhandled) {
                unhandled = false
                item
            } else {
                null
            }
        }
    }

    data class LoadedDetails(val details: DetailsPresentation): NotificationsEvent()

    /**
     * Plain classes without data equality compare by identity, so each new instance is a distinct
     * event.
     */
    class SharingInviteRejected : NotificationsEvent()

    class SharingInviteAccepted : NotificationsEvent()

    class TransferRejected : NotificationsEvent()

    class RequestTransferAccepted : NotificationsEvent()

    data class AcceptRequestTransfer(val transferId: Long) : NotificationsEvent()

    class UpdateRequired : NotificationsEvent()

    data class NotificationIsRead(val detailsReference: String) : NotificationsEvent()

    data class ReadyToCreateAccountAndAccept(
        val details: AccountCreationDetails,
        val notification: NotificationPresentation
    ) : NotificationsEvent()

    data class ReadyToAcceptWithConversion(
        val details: ConversionDetails,
        val notification: NotificationPresentation,
    ) : NotificationsEvent()

    data class TransferFromNewPal(
        val currency: String,
        val amount: Long,
        val accountName: String
    ) : NotificationsEvent()

    /**
     * Also a plain class, so two instances with the same type are not equal.
     */
    class RenderActionButtons(
        val type: ActionsType,
    ) : NotificationsEvent()
}
