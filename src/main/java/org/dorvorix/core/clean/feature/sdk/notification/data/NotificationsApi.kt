/*
 * Declares the Retrofit endpoints for notifications: the list and its details, accepting or
 * declining payment transfers, conversion and create-account steps that each have a details call
 * and an accept call, secure-transaction accept and reject, marking notifications read, and
 * answering shared-account invitations. Every method returns an unexecuted Call, so no request
 * goes out until a caller executes or enqueues it. All paths are relative and resolve against the
 * base URL of the Retrofit instance that builds the proxy.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data

import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AcceptWithConversionDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AcceptWithConversionEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AccountEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.CreateAccountDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.DeclineTransferEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationIdsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationListIdsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationsAndTilesIds
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationsListEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.TransferIdEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsApi {

    @GET(GET_NOTIFICATIONS)
    fun getNotifications(): Call<NotificationsListEntity>

    @POST(GET_NOTIFICATION_DETAILS)
    fun getNotificationDetails(@Body ids: NotificationIdsEntity): Call<NotificationDetailsEntity>

    /**
     * Call<Any> here and on the other action endpoints gives callers no typed body, only the
     * response status and whatever the configured converter produces.
     */
    @POST(DECLINE_TRANSFER)
    fun declineTransfer(@Body requestEntity: DeclineTransferEntity): Call<Any>

    @POST(ACCEPT_TRANSFER)
    fun acceptTransfer(@Query(PARAM_ID) id: Long): Call<AccountEntity>

    @POST(ACCEPT_WITH_CONVERSION_DETAILS)
    fun acceptWithConversionDetails(@Body requestEntity: TransferIdEntity): Call<AcceptWithConversionDetailsEntity>

    @POST(ACCEPT_WITH_CONVERSION)
    fun acceptWithConversion(@Body requestEntity: AcceptWithConversionEntity): Call<Any>

    @POST(CREATE_AND_ACCEPT_TRANSFER_DETAILS)
    fun createAccountAndAcceptDetails(@Body requestEntity: TransferIdEntity): Call<CreateAccountDetailsEntity>

    @POST(CREATE_AND_ACCEPT_TRANSFER)
    fun createAccountAndAccept(@Body requestEntity: TransferIdEntity): Call<Any>

    /**
     * transactionId replaces {tranId} and Retrofit URL-encodes it, so a value containing a slash
     * stays one path segment rather than adding another.
     */
    @POST(REJECT_SECURE_TRANSACTION)
    fun rejectSecureTransaction(@Path(PARAM_TRANSACTION_ID) transactionId: String): Call<Any>

    @POST(ACCEPT_SECURE_TRANSACTION)
    fun acceptSecureTransaction(@Path(PARAM_TRANSACTION_ID) transactionId: String): Call<Any>

    @POST(MARK_NOTIFICATION_AS_READ)
    fun markNotificationAsRead(@Body ids: NotificationIdsEntity): Call<Any>

    @POST(MARK_ALL_AS_READ)
    fun markAllAsRead(@Body requestEntity: NotificationsAndTilesIds): Call<Any>

    @POST(MARK_NOTIFICATION_LIST_AS_READ)
    fun markNotificationListAsRead(@Body notifications: NotificationListIdsEntity): Call<Any>

    /**
     * The Long is written into {accountId} as text, so accountId 7 gives
     * accounts/7/acceptSharedAccount.
     */
    @POST(ACCEPT_SHARING)
    fun acceptSharing(@Path(PARAM_ACCOUNT_ID) accountId: Long): Call<Any>

    @POST(DECLINE_SHARING)
    fun rejectSharing(@Path(PARAM_ACCOUNT_ID) accountId: Long): Call<Any>

    companion object {
        private const val GET_NOTIFICATIONS = "dashBoard/notifyList2"
        private const val GET_NOTIFICATION_DETAILS = "dashBoard/notifyDetails3"
        private const val DECLINE_TRANSFER = "dipTransfer/rejectTransfer"
        private const val ACCEPT_TRANSFER = "payments/acceptPaymentTransfer?acceptanceOptions=ACCEPT"
        private const val ACCEPT_WITH_CONVERSION_DETAILS = "payments/calculatePayemtWithConv"
        private const val ACCEPT_WITH_CONVERSION = "payments/acceptPayemtWithConv"
        private const val CREATE_AND_ACCEPT_TRANSFER_DETAILS = "payments/calculateCreateAndAccept"
        private const val CREATE_AND_ACCEPT_TRANSFER = "payments/createAndAcceptTransfer"
        private const val REJECT_SECURE_TRANSACTION = "tds/{tranId}/tranDecline"
        private const val ACCEPT_SECURE_TRANSACTION = "tds/{tranId}/tranAccept"
        private const val MARK_NOTIFICATION_AS_READ = "dashBoard/markNotificationAsRead"
        private const val MARK_ALL_AS_READ = "dashBoard/markAllAsRead"
        private const val MARK_NOTIFICATION_LIST_AS_READ = "dashBoard/markNotificationListAsRead"
        private const val ACCEPT_SHARING = "accounts/{accountId}/acceptSharedAccount"
        private const val DECLINE_SHARING = "accounts/{accountId}/declineSharedAccount"

        private const val PARAM_ID = "id"
        private const val PARAM_TRANSACTION_ID = "tranId"
        private const val PARAM_ACCOUNT_ID = "accountId"
    }
}
