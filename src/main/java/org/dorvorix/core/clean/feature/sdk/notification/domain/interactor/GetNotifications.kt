/*
 * Fetches the notification list from the repository, passing the Boolean flag through. On success
 * it fills in ids for message notifications that lack them, then returns the same list.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Notification
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap

class GetNotifications(private val notificationsRepository: NotificationsRepository) :
    UseCase<List<Notification>, Boolean>() {

    override suspend fun run(params: Boolean): Either<Failure<*>, List<Notification>> {
        // flatMap runs only on Right, so a repository failure is returned untouched; the ids are
        // changed in place on the listed objects.
        return notificationsRepository.getNotifications(params).flatMap { notifications ->
            notifications.forEach {
                if (it.hasNoUniqueId()) {
                    // give the notification a unique id combining type and merchant name hashes
                    it.ids.notifyId = (it.type.hashCode() xor it.transaction.merchantName.hashCode()).toLong()
                    it.ids.detailsReference = "${it.ids.typeId};${it.ids.notifyId}"
                }
            }
            Either.Right(notifications)
        }
    }

    /**
     * Matches only message notifications whose notifyId is 0 and whose detailsReference is empty;
     * the non-short-circuit and evaluates all three checks.
     */
    private fun Notification.hasNoUniqueId() =
        (ids.typeId == NotificationIds.NOTIFY_TYPE_MESSAGE) and (ids.notifyId == 0L) and (ids.detailsReference.isEmpty())
}
