/*
 * Wraps the quick-pay endpoints and a local flag store behind Either results, so callers get
 * Failure values instead of exceptions. Each network method converts its domain input to an
 * entity, runs the Retrofit call synchronously through executeForResult, and maps the response
 * body back to a domain model. A top-up also marks the destination account's cached account data
 * and history as irrelevant, whatever the outcome of the call. The PLN-account flag is passed
 * through to QuickPayStorage by way of the Repository helpers saveToStorage and loadFromStorage.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.loadFromStorage
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.saveToStorage
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.PaymentTypeListEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupFeeEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupPageEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter.toCalculationEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter.toPaymentTypes
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter.toTopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter.toTopupFee
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter.toTopupPage
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.Calculation
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.PaymentType
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupData
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupFee
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupPage
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryMemoryCache
import org.dorvorix.either.Either
import retrofit2.Call
import retrofit2.Response

interface QuickPayRepository {
    fun getPaymentTypes(): Either<Failure<*>, List<PaymentType>>
    fun calculateTopupFee(calculation: Calculation): Either<Failure<*>, TopupFee>
    fun topupQuickPay(topupData: TopupData): Either<Failure<*>, TopupPage>
    fun saveHasClientPlnAccount(hasPlnAccount: Boolean): Either<Failure<*>, UseCase.None>
    fun getHasClientPlnAccount(): Either<Failure<*>, Boolean>

    /**
     * Besides the API, it needs both memory caches and a storage implementation; only
     * topupQuickPay touches the caches.
     */
    class NetworkAndCache(
        private val quickPayApi: QuickPayApi,
        private val accountsCache: AccountsMemoryCache,
        private val accountsHistoryCache: AccountsHistoryMemoryCache,
        private val quickPayStorage: QuickPayStorage
    ) : QuickPayRepository, Repository() {

        override fun getPaymentTypes(): Either<Failure<*>, List<PaymentType>> {
            // If a successful response has no body, PaymentTypeListEntity.EMPTY is mapped instead.
            // The result is then whatever toPaymentTypes yields for that entity, not a failure.
            return executeForResult(quickPayApi.getPaymentTypes(), PaymentTypeListEntity.EMPTY) {
                it.toPaymentTypes()
            }
        }

        override fun calculateTopupFee(calculation: Calculation): Either<Failure<*>, TopupFee> {
            return executeForResult(quickPayApi.calculateTopup(calculation.toCalculationEntity()), TopupFeeEntity.EMPTY) {
                it.toTopupFee()
            }
        }

        override fun topupQuickPay(topupData: TopupData): Either<Failure<*>, TopupPage> {
            val either = executeForResult(quickPayApi.topupQuickPay(topupData.toTopupEntity()), TopupPageEntity.EMPTY) {
                it.toTopupPage()
            }
            // This line is reached on every outcome because executeForResult catches all
            // throwables. So even a failed or timed-out top-up leaves the destination account's
            // cached data and history marked irrelevant.
            accountsCache.markAsIrrelevant(topupData.destinationAccountId)
            accountsHistoryCache.markAsIrrelevant(topupData.destinationAccountId)
            return either
        }

        override fun saveHasClientPlnAccount(hasPlnAccount: Boolean): Either<Failure<*>, UseCase.None> {
            return saveToStorage(quickPayStorage.saveHasClientPlnAccount(hasPlnAccount))
        }

        override fun getHasClientPlnAccount(): Either<Failure<*>, Boolean> {
            return loadFromStorage(quickPayStorage.getHasClientPlnAccount())
        }

        /**
         * Executes [call], maps its body (or [empty] when there is none) with [transform]
         * and turns unsuccessful responses and thrown errors into failures.
         */
        private inline fun <T : Any, R> executeForResult(
            call: Call<T>,
            empty: T,
            transform: (T) -> R
        ): Either<Failure<*>, R> {
            return try {
                // This blocks until the response arrives. A Retrofit Call can be executed only
                // once, so each repository method builds a fresh one.
                val response: Response<T> = call.execute()
                if (response.isSuccessful) {
                    val entity = response.body() ?: empty
                    // Mapping errors are wrapped in MapperException so the outer catch reports
                    // them as UnexpectedError, not as an UnexpectedNetworkError tied to the
                    // request.
                    val result = try {
                        transform(entity)
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(result)
                } else {
                    // Any status outside 200–299, for example 401 or 500, becomes a failure that
                    // networkFailureFactory builds from the whole response.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branches are tested top to bottom, so a connectivity exception becomes
                // NetworkConnection, carrying its force-log-out flag, even if it would also match
                // a later branch. Any other exception is reported together with the original
                // request.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

    }
}
