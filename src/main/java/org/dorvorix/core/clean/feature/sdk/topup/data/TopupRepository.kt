/*
 * Serves popular top-up amounts per currency from the cache when an entry exists, otherwise
 * fetches all currencies' amounts from the network and caches the whole map. A mutex serializes
 * lookups, and network, mapping and timeout errors come back as Left failures, not thrown
 * exceptions.
 */
package org.dorvorix.core.clean.feature.sdk.topup.data

import java.net.SocketTimeoutException

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.core.clean.feature.sdk.topup.data.entity.PopularTopupAmountsEntity
import org.dorvorix.core.clean.feature.sdk.topup.domain.converter.toPopularAmounts
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success

interface TopupRepository {

    suspend fun getPopularTopupAmounts(currencyId: Long): Either<Failure<*>, List<Long>>

    fun clear(): Either<Failure<*>, UseCase.None>

    class NetworkAndCache(private val topupApi: TopupApi,

                                   private val popularAmountsCache: TopupPopularAmountsCache) : Repository(), TopupRepository {

        private val mutex: Mutex by lazy { Mutex() }

        override suspend fun getPopularTopupAmounts(currencyId: Long): Either<Failure<*>, List<Long>> {
            // The lock covers both the cache check and the fetch-and-save, so a concurrent caller
            // waits and then finds the newly saved map.
            return mutex.withLock {
                if (popularAmountsCache.isRelevant(currencyId)) {
                    val result = popularAmountsCache.get(currencyId)
                    if (result.isSuccessful) {
                        success(result.value)
                    } else {
                        // A relevant key whose read still fails becomes a cache failure; the
                        // non-null assertion expects a failed Result to carry its exception.
                        failure(cacheFailureFactory.produce(result.exception!!))
                    }
                } else {
                    // The full map is cached, not just one currency; if it lacks currencyId, e.g.
                    // only currency 1 is present and 2 was requested, the caller gets an empty
                    // list and the next request for 2 fetches again.
                    requestPopularAmounts().map {
                        popularAmountsCache.save(it)
                        it[currencyId].orEmpty()
                    }
                }
            }
        }

        // Always returns success; emptying the cache makes the next lookup go to the network.
        override fun clear(): Either<Failure<*>, UseCase.None> {
            popularAmountsCache.clear()
            return Either.Right(UseCase.None)
        }

        // execute runs the request synchronously on the caller's thread while the mutex is held.
        private fun requestPopularAmounts(): Either<Failure<*>, Map<Long, List<Long>>> {
            val request = topupApi.getPopularTopupAmounts()
            val default = PopularTopupAmountsEntity.EMPTY
            return try {
                val response = request.execute()
                if (response.isSuccessful) {
                    // A successful response without a usable body falls back to the empty entity
                    // instead of failing.
                    val entity = response.body() as? PopularTopupAmountsEntity ?: default
                    val popularAmounts = try {
                        entity.toPopularAmounts()
                    } catch (e: Throwable) {
                        // Wrapping mapping errors lets the outer catch report them apart from
                        // transport errors.
                        throw MapperException(e)
                    }
                    Either.Right(popularAmounts)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Translate transport and mapping errors into failures
                when (e) {
                    is DorvoRixConnectivityException ->
                        Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, request.request()))
                }
            }
        }
    }
}
