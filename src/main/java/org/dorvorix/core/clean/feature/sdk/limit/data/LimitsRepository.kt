/*
 * Loads account and card limits by running LimitsApi calls synchronously and returning each
 * outcome as an Either. Each Network method builds the Call, executes it, maps a successful body
 * to domain models and returns Right. A non-success HTTP response becomes Left through
 * networkFailureFactory. Any throwable, including a wrapped mapping error, is caught and
 * classified by failureOf, which also receives the Call so it can use its request.
 */
package org.dorvorix.core.clean.feature.sdk.limit.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.limit.data.entity.AccountLimitsEntity
import org.dorvorix.core.clean.feature.sdk.limit.data.entity.CardLimitsEntity
import org.dorvorix.core.clean.feature.sdk.limit.domain.converter.toCardLimits
import org.dorvorix.core.clean.feature.sdk.limit.domain.converter.toLimit
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.CardLimits
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.Limit
import org.dorvorix.either.Either
import retrofit2.Call

interface LimitsRepository {
    fun getAccountLimits(accountId: Long): Either<Failure<*>, List<Limit>>
    fun getCardLimits(accountId: Long, cardId: Long): Either<Failure<*>, CardLimits>
    fun getCardLimits(cardId: Long): Either<Failure<*>, CardLimits>
    /**
     * Network is the implementation backed by LimitsApi and keeps no state between calls beyond
     * the injected API.
     */
    class Network(private val limitsApi: LimitsApi) : Repository(), LimitsRepository {
        override fun getAccountLimits(accountId: Long): Either<Failure<*>, List<Limit>> {
            val request = limitsApi.getAccountLimits(accountId)
            return try {
                // execute() blocks until the server answers or the call fails, so callers must run
                // these methods off any thread that forbids blocking I/O.
                val response = request.execute()
                if (response.isSuccessful) {
                    // A successful response with no body is treated as EMPTY rather than as a
                    // failure, and orEmpty turns a null list into an empty result.
                    val entity = response.body() ?: AccountLimitsEntity.EMPTY
                    val limits = try {
                        entity.accountLimitList.orEmpty().map { it.toLimit() }
                    } catch (e: Throwable) {
                        // Wrapping mapping errors in MapperException lets failureOf report them as
                        // UnexpectedError instead of UnexpectedNetworkError.
                        throw MapperException(e)
                    }
                    Either.Right(limits)
                } else {
                    // Non-2xx status codes such as 404 or 500 are turned into a failure built from
                    // the response itself, and nothing is thrown.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Catches both execution errors and the MapperException rethrown from the
                // conversion above.
                Either.Left(failureOf(e, request))
            }
        }

        override fun getCardLimits(accountId: Long, cardId: Long): Either<Failure<*>, CardLimits> {
            val request = limitsApi.getCardLimits(accountId, cardId)
            return try {
                val response = request.execute()
                if (response.isSuccessful) {
                    // As with account limits, a missing body is mapped from CardLimitsEntity.EMPTY
                    // instead of failing.
                    val entity = response.body() ?: CardLimitsEntity.EMPTY
                    val limits = try {
                        entity.toCardLimits()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(limits)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                Either.Left(failureOf(e, request))
            }
        }

        // Follows the same flow as the two-id overload, but uses the card-only endpoint.
        override fun getCardLimits(cardId: Long): Either<Failure<*>, CardLimits> {
            val request = limitsApi.getCardLimits(cardId)
            return try {
                val response = request.execute()
                if (response.isSuccessful) {
                    val entity = response.body() ?: CardLimitsEntity.EMPTY
                    val limits = try {
                        entity.toCardLimits()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(limits)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                Either.Left(failureOf(e, request))
            }
        }

        // Maps an error thrown while executing or converting a request to its failure.
        private fun failureOf(error: Throwable, call: Call<*>): Failure<*> = when (error) {
            is DorvoRixConnectivityException ->
                Failure.NetworkConnection(error.isForceLogOut, Failure.UnexpectedError(error))
            is MapperException -> Failure.UnexpectedError(error)
            is DorvoRixException -> Failure.UnexpectedError(error)
            is SocketTimeoutException -> Failure.Timeout(error)
            else -> Failure.UnexpectedNetworkError(error, call.request())
        }
    }
}
