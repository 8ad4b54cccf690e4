/*
 * Fetches notifications and carries out the actions they offer (sharing, transfers, conversions,
 * secure transactions, read marks) through a network API, while keeping an in-memory notification
 * list in step with the server. Reads go to the notification cache while it is relevant and not
 * forced, and otherwise to the network, and a successful network read is saved back. Each action
 * that changes state on the server clears the matching caches after it runs, mostly only on a
 * Right result. The next getNotifications call then reloads from the network. The notification,
 * account and history caches are supplied from outside, so anything else holding them sees these
 * changes.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AcceptWithConversionDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AccountEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.CreateAccountDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.DeclineTransferEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationListIdsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationsAndTilesIds
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationsListEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.TransferIdEntity
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toAccount
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toAccountCreationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toAcceptWithConversionEntity
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toConversionDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toIdsEntity
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toNotificationCacheEntities
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toNotifications
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.AccountCreationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ConversionDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Notification
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryMemoryCache
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

import retrofit2.Call

/**
 * Every operation returns an Either, with a Failure on the left and the result on the right, so
 * callers branch on the outcome instead of catching exceptions. markNotificationsAsIrrelevant is
 * the one member that returns nothing.
 */
interface NotificationsRepository {

    /**
     * With force set to true the cache is skipped and the list always comes from the network.
     */
    fun getNotifications(force: Boolean): Either<Failure<*>, List<Notification>>

    fun getNotificationDetails(ids: NotificationIds): Either<Failure<*>, Details>

    fun acceptSharing(accountId: Long): Either<Failure<*>, UseCase.None>
    fun rejectSharing(accountId: Long): Either<Failure<*>, UseCase.None>

    fun acceptTransfer(transferId: Long): Either<Failure<*>, Account>
    fun declineTransfer(transferId: Long): Either<Failure<*>, UseCase.None>

    fun acceptWithConversion(params: ConversionDetails): Either<Failure<*>, UseCase.None>
    fun acceptWithConversionDetails(transferId: Long): Either<Failure<*>, ConversionDetails>

    fun createAccountAndAccept(transferId: Long): Either<Failure<*>, UseCase.None>
    fun createAccountAndAcceptDetails(transferId: Long): Either<Failure<*>, AccountCreationDetails>

    fun acceptSecureTransaction(accountName: String, transactionId: String): Either<Failure<*>, UseCase.None>
    fun rejectSecureTransaction(transactionId: String): Either<Failure<*>, UseCase.None>

    fun markAsRead(ids: NotificationIds): Either<Failure<*>, UseCase.None>
    fun markNotificationsAsRead(notifications: List<NotificationIds>): Either<Failure<*>, UseCase.None>
    fun markAllAsRead(notifications: List<NotificationIds>, tiles: List<Long>): Either<Failure<*>, UseCase.None>
    fun clearNotificationsCache(): Either<Failure<*>, UseCase.None>
    fun markNotificationsAsIrrelevant()


    /**
     * Each call builds its Retrofit Call from notificationsApi and runs it synchronously. It then
     * updates the injected caches based on the result.
     */
    class NetworkAndCache(
        private val notificationsApi: NotificationsApi,
        private val notificationsCache: NotificationsMemoryCache,
        private val historyMemoryCache: AccountsHistoryMemoryCache,
        private val accountsMemoryCache: AccountsMemoryCache
    ) : Repository(), NotificationsRepository {

        // The cache path runs only when the cache is relevant and force is false. For example,
        // force=false with a relevant cache makes no network call, while force=true always
        // requests. A failed cache read is turned into a Left via cacheFailureFactory, and this
        // relies on exception being non-null whenever isSuccessful is false.
        override fun getNotifications(force: Boolean): Either<Failure<*>, List<Notification>> =
            (if (notificationsCache.isRelevant() && !force) notificationsCache.get()
                .let {
                    if (it.isSuccessful) success(it.value.toNotifications())
                    else failure(cacheFailureFactory.produce(it.exception!!))
                }
            else requestNotifications()
                .also {
                    // Only a Right result is saved. After a network failure the cache keeps
                    // whatever it held before, and its relevance flag is left as it was.
                    if (it is Either.Right) {
                        notificationsCache.save(
                            it.b.toNotificationCacheEntities()
                        )
                    }
                })

        // Details are fetched fresh each time and never cached. An empty body falls back to
        // NotificationDetailsEntity.EMPTY before conversion.
        override fun getNotificationDetails(ids: NotificationIds): Either<Failure<*>, Details> =
            requestWithDefault(
                notificationsApi.getNotificationDetails(ids.toIdsEntity()),
                NotificationDetailsEntity.EMPTY,
                transform = { it.toDetails() }
            )

        // The call yields no account, so no single entry can be targeted, and the whole accounts
        // cache is flagged stale.
        override fun acceptSharing(accountId: Long): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.acceptSharing(accountId)).also {
                if (it.isRight) {
                    accountsMemoryCache.isRelevant = false
                    notificationsCache.markAsIrrelevant()
                }
            }

        // Rejecting adds no account, so only the notification list is refreshed.
        override fun rejectSharing(accountId: Long): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.rejectSharing(accountId)).also {
                if (it.isRight) {
                    notificationsCache.markAsIrrelevant()
                }
            }

        // The converted account's id is used to invalidate just that account's entries in the
        // accounts and history caches, not the whole caches. The notification list is invalidated
        // as well.
        override fun acceptTransfer(transferId: Long): Either<Failure<*>, Account> =
            requestWithDefault(
                notificationsApi.acceptTransfer(transferId),
                AccountEntity.EMPTY,
                transform = { it.toAccount() }
            ).also {
                if (it is Either.Right) {
                    val account = it.b
                    accountsMemoryCache.markAsIrrelevant(account.id)
                    historyMemoryCache.markAsIrrelevant(account.id)
                    notificationsCache.markAsIrrelevant()
                }
            }

        // The id is sent wrapped in DeclineTransferEntity, unlike acceptTransfer, which passes the
        // raw id.
        override fun declineTransfer(transferId: Long): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.declineTransfer(DeclineTransferEntity(transferId))).also {
                if (it is Either.Right) {
                    notificationsCache.markAsIrrelevant()
                }
            }

        // After a Right result, the target account is looked up by params.accountName in the
        // accounts cache. If that lookup is unsuccessful or has no value, none of the three caches
        // is touched, and this includes the notification cache.
        override fun acceptWithConversion(params: ConversionDetails): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.acceptWithConversion(params.toAcceptWithConversionEntity())).also {
                if (it.isRight) {
                    accountsMemoryCache
                        .get(params.accountName)
                        .takeIf { result -> result.isSuccessful }
                        ?.value
                        ?.let { account ->
                            accountsMemoryCache.markAsIrrelevant(account.id)
                            historyMemoryCache.markAsIrrelevant(account.id)
                            notificationsCache.markAsIrrelevant()
                        }
                }
            }

        // A read-only request with no cache changes. An empty body becomes
        // AcceptWithConversionDetailsEntity.EMPTY before toConversionDetails runs.
        override fun acceptWithConversionDetails(transferId: Long): Either<Failure<*>, ConversionDetails> =
            requestWithDefault(
                notificationsApi.acceptWithConversionDetails(TransferIdEntity(transferId)),
                AcceptWithConversionDetailsEntity.EMPTY,
                transform = { it.toConversionDetails() }
            )

        // A new account is created on the server without its id being returned, so the whole
        // accounts cache is flagged stale rather than one entry.
        override fun createAccountAndAccept(transferId: Long): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.createAccountAndAccept(TransferIdEntity(transferId))).also {
                if (it.isRight) {
                    accountsMemoryCache.isRelevant = false
                    notificationsCache.markAsIrrelevant()
                }
            }

        // A read-only request with no cache changes. An empty body becomes
        // CreateAccountDetailsEntity.EMPTY.
        override fun createAccountAndAcceptDetails(transferId: Long): Either<Failure<*>, AccountCreationDetails> =
            requestWithDefault(
                notificationsApi.createAccountAndAcceptDetails(TransferIdEntity(transferId)),
                CreateAccountDetailsEntity.EMPTY,
                transform = { it.toAccountCreationDetails() }
            )

        // Unlike the other actions, the invalidation here runs whatever the request result,
        // including on a Left.
        override fun acceptSecureTransaction(accountName: String, transactionId: String): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.acceptSecureTransaction(transactionId)).also {
                // An empty accountName, such as "", flags the entire accounts cache stale. Any
                // other name invalidates only that account's entry.
                if (accountName.isEmpty())
                    accountsMemoryCache.isRelevant = false
                else
                    accountsMemoryCache.markAsIrrelevant(accountName)
                notificationsCache.markAsIrrelevant()
            }

        // Only the notification list is affected. The accounts cache is left as it is.
        override fun rejectSecureTransaction(transactionId: String): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.rejectSecureTransaction(transactionId)).also {
                if (it.isRight) {
                    notificationsCache.markAsIrrelevant()
                }
            }

        // A single notification is marked on the server. On success the list is reloaded next time
        // so its read state matches.
        override fun markAsRead(ids: NotificationIds): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.markNotificationAsRead(ids.toIdsEntity())).also { if (it.isRight) notificationsCache.markAsIrrelevant() }

        // Every id is converted and sent in one request, so one Right or Left covers the whole
        // batch.
        override fun markNotificationsAsRead(notifications: List<NotificationIds>): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.markNotificationListAsRead(NotificationListIdsEntity(notifications.map { it.toIdsEntity() }))).also {
                if (it.isRight) {
                    notificationsCache.markAsIrrelevant()
                }
            }

        // Notification ids and tile ids go together in one body. An empty list for either is still
        // sent as is.
        override fun markAllAsRead(notifications: List<NotificationIds>, tiles: List<Long>): Either<Failure<*>, UseCase.None> =
            request(notificationsApi.markAllAsRead(NotificationsAndTilesIds(notifications.map { it.toIdsEntity() }, tiles))).also {
                if (it.isRight) {
                    notificationsCache.markAsIrrelevant()
                }
            }

        // The result of clear() is discarded, so this always reports Right(UseCase.None).
        override fun clearNotificationsCache(): Either<Failure<*>, UseCase.None> = notificationsCache.clear()
            .let { Either.Right(UseCase.None) }

        // Only flags the cache. The next getNotifications(false) then goes to the network.
        override fun markNotificationsAsIrrelevant() = notificationsCache.markAsIrrelevant()

        // The network half of getNotifications. An empty body gives NotificationsListEntity.EMPTY,
        // so the converted result is whatever that entity maps to.
        private fun requestNotifications(): Either<Failure<*>, List<Notification>> =
            requestWithDefault(
                notificationsApi.getNotifications(),
                NotificationsListEntity.EMPTY,
                transform = { it.toNotifications() }
            )

        // Executes the call, uses [default] for an empty body and maps network and mapping errors to failures.
        private fun <T, R> requestWithDefault(
            call: Call<T>,
            default: T,
            transform: (T) -> R
        ): Either<Failure<*>, R> =
            try {
                // execute() is Retrofit's synchronous call and blocks the calling thread until the
                // response or an exception arrives.
                val response = call.execute()
                if (response.isSuccessful) {
                    // A successful response can have a null body. Substituting default means
                    // transform always receives a non-null value.
                    val entity = response.body() ?: default
                    // Any error thrown by the converter is wrapped in MapperException, so the
                    // outer catch can tell it apart from transport errors.
                    val value = try {
                        transform(entity)
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(value)
                } else {
                    // Non-2xx responses do not throw. They are handed to networkFailureFactory
                    // along with the full response.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // The branches are tried in order and the first match wins. A
                // SocketTimeoutException becomes Timeout, while other throwables that match no
                // branch become UnexpectedNetworkError carrying the original request.
                when (e) {
                    is DorvoRixConnectivityException ->
                        Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
    }
}
