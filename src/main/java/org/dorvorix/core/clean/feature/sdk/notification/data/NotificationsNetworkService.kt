/*
 * Implements NotificationsApi by forwarding each of its methods, unchanged, to a
 * Retrofit-generated proxy of the same interface. The Call objects come back unexecuted, so
 * sending, threading and error handling stay with whoever receives them. Callers can depend on the
 * interface and receive this class without touching Retrofit themselves.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data

import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AcceptWithConversionEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.DeclineTransferEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationIdsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationListIdsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationsAndTilesIds
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.TransferIdEntity

import retrofit2.Retrofit

class NotificationsNetworkService(retrofit: Retrofit) : NotificationsApi {

    /**
     * create() runs once, at construction, and reads the annotations from the NotificationsApi
     * interface, not from this class, so the overrides below need none. The base URL and
     * converters come from the Retrofit instance passed in.
     */
    private val delegate: NotificationsApi = retrofit.create(NotificationsApi::class.java)

    /**
     * Return types are inferred from the delegate, so they track the interface's Call types if
     * those change.
     */
    override fun getNotifications() = delegate.getNotifications()

    override fun getNotificationDetails(ids: NotificationIdsEntity) = delegate.getNotificationDetails(ids)

    override fun declineTransfer(requestEntity: DeclineTransferEntity) = delegate.declineTransfer(requestEntity)

    /**
     * The id goes to the delegate as given and becomes the id query parameter on the
     * accept-transfer request.
     */
    override fun acceptTransfer(id: Long) = delegate.acceptTransfer(id)

    override fun acceptWithConversionDetails(requestEntity: TransferIdEntity) = delegate.acceptWithConversionDetails(requestEntity)

    override fun acceptWithConversion(requestEntity: AcceptWithConversionEntity) = delegate.acceptWithConversion(requestEntity)

    override fun createAccountAndAcceptDetails(requestEntity: TransferIdEntity) = delegate.createAccountAndAcceptDetails(requestEntity)

    override fun createAccountAndAccept(requestEntity: TransferIdEntity) = delegate.createAccountAndAccept(requestEntity)

    override fun rejectSecureTransaction(transactionId: String) = delegate.rejectSecureTransaction(transactionId)

    override fun acceptSecureTransaction(transactionId: String) = delegate.acceptSecureTransaction(transactionId)

    override fun markNotificationAsRead(ids: NotificationIdsEntity) = delegate.markNotificationAsRead(ids)

    override fun markAllAsRead(requestEntity: NotificationsAndTilesIds) = delegate.markAllAsRead(requestEntity)

    override fun markNotificationListAsRead(notifications: NotificationListIdsEntity) = delegate.markNotificationListAsRead(notifications)

    override fun acceptSharing(accountId: Long) = delegate.acceptSharing(accountId)

    override fun rejectSharing(accountId: Long) = delegate.rejectSharing(accountId)
}
