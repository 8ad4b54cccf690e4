/*
 * Carries out card top-ups and fee calculations. Each call turns domain data into a request
 * entity, runs TopupCardApi synchronously and folds the outcome into an Either. All three Network
 * methods follow the same path: build the Call, execute it, and map a successful body to a domain
 * value. Otherwise they translate the HTTP error or caught throwable into a Failure. After each
 * attempt, successful or not, both top-up methods mark cached account and history data for the
 * topped-up account as irrelevant, while the fee calculation leaves every cache untouched.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.data

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.OtherAccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.CalculatedTopupFeeEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.TopupResultEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.converter.toCalculateTopupFeeEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.converter.toTopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.converter.toTopupFee
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.converter.toTopupResult
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.converter.toTopupWithCardEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.failure.TopupCardFailureFactory
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.CalculationData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupCard
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupFee
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryMemoryCache
import org.dorvorix.either.Either

/**
 * Results come back as Either: Right holds the mapped domain value and Left holds the Failure that
 * stopped the request.
 */
interface TopupCardRepository {
    fun topupWithNewCard(
        data: TopupData,
        card: TopupCard,
    ): Either<Failure<*>, TopupCardEvent.Result>

    fun topup(
        data: TopupData,
        otherAccount: OtherAccount,
        cvv: String?,
    ): Either<Failure<*>, TopupCardEvent.Result>

    fun calculateTopupFee(data: CalculationData): Either<Failure<*>, TopupFee>

    /**
     * Network implementation. It holds the API, the three caches invalidated after top-ups, and
     * the factory that narrows bad-request failures into top-up specific ones.
     */
    class Network(
        private val topupCardApi: TopupCardApi,
        private val accountsMemoryCache: AccountsMemoryCache,
        private val otherAccountsMemoryCache: OtherAccountsMemoryCache,
        private val historyMemoryCache: AccountsHistoryMemoryCache,
        private val topupCardFailureFactory: TopupCardFailureFactory,
    ) : Repository(),
        TopupCardRepository {
        override fun calculateTopupFee(data: CalculationData): Either<Failure<*>, TopupFee> {
            // The request entity is built outside the try block, so any exception thrown by the
            // converter reaches the caller directly instead of becoming a Failure.
            val call = topupCardApi.calculateTopupFee(data.toCalculateTopupFeeEntity())
            return try {
                // execute() runs the request on the calling thread and blocks until a response or
                // an exception arrives. A Retrofit Call can be executed only once, so every
                // invocation builds a fresh one.
                call.execute().let { response ->
                    if (response.isSuccessful) {
                        // A successful response without a body is replaced by the EMPTY entity, so
                        // mapping still runs on it. If that mapping throws, the result ends up as
                        // UnexpectedError.
                        val calculatedTopupFeeEntity =
                            response.body() ?: CalculatedTopupFeeEntity.EMPTY
                        Either.Right(
                            try {
                                calculatedTopupFeeEntity.toTopupFee()
                            } catch (throwable: Throwable) {
                                // Rethrowing as MapperException lets the outer catch tell mapping
                                // errors apart from transport errors: it lands in the
                                // MapperException branch as UnexpectedError rather than
                                // UnexpectedNetworkError.
                                throw MapperException(throwable)
                            },
                        )
                    } else {
                        // Non-successful responses go through the shared network failure factory
                        // only; unlike the top-up methods, fee calculation applies no bad-request
                        // refinement.
                        Either.Left(
                            networkFailureFactory.produce(response),
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // when takes the first matching branch, so the connectivity case is tested before
                // the general DorvoRixException case. Anything unmatched, such as an IOException
                // other than a timeout, falls through to UnexpectedNetworkError, which carries the
                // original request.
                when (throwable) {
                    is DorvoRixConnectivityException -> {
                        // The force-logout flag from the exception is passed through, and the
                        // exception itself is kept as the wrapped cause.
                        Either.Left(
                            Failure.NetworkConnection(
                                isForceLogout = throwable.isForceLogOut,
                                causedBy =
                                    Failure.UnexpectedError(
                                        throwable,
                                    ),
                            ),
                        )
                    }
                    is MapperException -> {
                        Either.Left(Failure.UnexpectedError(throwable))
                    }
                    is DorvoRixException -> {
                        Either.Left(Failure.UnexpectedError(throwable))
                    }
                    is SocketTimeoutException -> {
                        // A SocketTimeoutException gets its own Timeout failure rather than the
                        // generic network error.
                        Either.Left(Failure.Timeout(throwable))
                    }
                    else -> {
                        Either.Left(
                            Failure.UnexpectedNetworkError(throwable, call.request()),
                        )
                    }
                }
            }
        }

        override fun topup(
            data: TopupData,
            otherAccount: OtherAccount,
            cvv: String?,
        ): Either<Failure<*>, TopupCardEvent.Result> {
            // cvv may be null and is handed as-is to the entity converter together with
            // otherAccount.
            val call =
                topupCardApi.topup(
                    topupEntity = data.toTopupEntity(otherAccount, cvv),
                )
            // The whole try/catch is an expression; its Either result passes through also below
            // and is then returned unchanged.
            return try {
                call.execute().let { response ->
                    if (response.isSuccessful) {
                        // The same empty-body fallback and mapper wrapping apply as in
                        // calculateTopupFee.
                        val topupResultEntity = response.body() ?: TopupResultEntity.EMPTY
                        Either.Right(
                            try {
                                topupResultEntity.toTopupResult()
                            } catch (throwable: Throwable) {
                                throw MapperException(throwable)
                            },
                        )
                    } else {
                        // Bad-request failures are refined by the top-up specific factory
                        val failure = networkFailureFactory.produce(response)
                        // Any Failure other than BadRequest is returned unchanged. An exception
                        // thrown by either factory is caught below and mapped like any other
                        // throwable.
                        Either.Left(
                            if (failure is Failure.BadRequest) topupCardFailureFactory.produce(failure) else failure,
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // The exceptions map the same way as in calculateTopupFee.
                when (throwable) {
                    is DorvoRixConnectivityException -> {
                        Either.Left(
                            Failure.NetworkConnection(
                                isForceLogout = throwable.isForceLogOut,
                                causedBy =
                                    Failure.UnexpectedError(
                                        throwable,
                                    ),
                            ),
                        )
                    }
                    is MapperException -> {
                        Either.Left(Failure.UnexpectedError(throwable))
                    }
                    is DorvoRixException -> {
                        Either.Left(Failure.UnexpectedError(throwable))
                    }
                    is SocketTimeoutException -> {
                        Either.Left(Failure.Timeout(throwable))
                    }
                    else -> {
                        Either.Left(
                            Failure.UnexpectedNetworkError(throwable, call.request()),
                        )
                    }
                }
            }.also {
                // also runs after the result exists, so the account's balance and history entries
                // are marked irrelevant on success and on every caught failure alike.
                accountsMemoryCache.markAsIrrelevant(data.account.id)
                historyMemoryCache.markAsIrrelevant(data.account.id)
            }
        }

        override fun topupWithNewCard(
            data: TopupData,
            card: TopupCard,
        ): Either<Failure<*>, TopupCardEvent.Result> {
            // The new card's details go into the request entity along with the top-up data, and
            // the request uses a different endpoint from topup.
            val call =
                topupCardApi.topupWithNewCard(
                    topupEntity =
                        data.toTopupWithCardEntity(card),
                )

            return try {
                call.execute().let { response ->
                    if (response.isSuccessful) {
                        val topupResultEntity = response.body() ?: TopupResultEntity.EMPTY
                        Either.Right(
                            try {
                                topupResultEntity.toTopupResult()
                            } catch (throwable: Throwable) {
                                throw MapperException(throwable)
                            },
                        )
                    } else {
                        // Bad-request failures are refined by the top-up specific factory
                        val failure = networkFailureFactory.produce(response)
                        Either.Left(
                            if (failure is Failure.BadRequest) topupCardFailureFactory.produce(failure) else failure,
                        )
                    }
                }
            } catch (throwable: Throwable) {
                when (throwable) {
                    is DorvoRixConnectivityException -> {
                        Either.Left(
                            Failure.NetworkConnection(
                                isForceLogout = throwable.isForceLogOut,
                                causedBy =
                                    Failure.UnexpectedError(
                                        throwable,
                                    ),
                            ),
                        )
                    }
                    is MapperException -> {
                        Either.Left(Failure.UnexpectedError(throwable))
                    }
                    is DorvoRixException -> {
                        Either.Left(Failure.UnexpectedError(throwable))
                    }
                    is SocketTimeoutException -> {
                        Either.Left(Failure.Timeout(throwable))
                    }
                    else -> {
                        Either.Left(
                            Failure.UnexpectedNetworkError(throwable, call.request()),
                        )
                    }
                }
            }.also {
                accountsMemoryCache.markAsIrrelevant(data.account.id)
                // Unlike topup, this path also sets the single relevance flag of the
                // other-accounts cache to false, instead of marking one account's entry.
                otherAccountsMemoryCache.isRelevant = false
                historyMemoryCache.markAsIrrelevant(data.account.id)
            }
        }
    }
}
