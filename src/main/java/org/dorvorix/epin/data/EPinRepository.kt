/*
 * Supplies the cards that still lack an e-PIN by combining a remote API with a local cache, and
 * returns every outcome as an Either so callers receive a Failure value for the error cases
 * handled here. Reads use the cache while it reports itself relevant. Otherwise they fetch from
 * the network and write the result back into the cache. The update path always fetches and saves,
 * while deleting and clearing touch only the cache. Setting an e-PIN goes through the shared
 * request helper.
 */
package org.dorvorix.epin.data

import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success
import org.dorvorix.epin.data.api.CardsCache
import org.dorvorix.epin.data.api.EPinApi
import org.dorvorix.epin.data.entity.CardEPinEntity
import org.dorvorix.epin.data.entity.CardEntity
import org.dorvorix.epin.domain.converter.toCardCacheEntities
import org.dorvorix.epin.domain.converter.toCards
import org.dorvorix.epin.domain.converter.toCardsCache
import org.dorvorix.epin.domain.model.Card

interface EPinRepository {
    fun observeUnsetCards(): Flow<Either<Failure<*>, List<Card>>>

    fun getUnsetCards(): Either<Failure<*>, List<Card>>

    fun updateUnsetCards(): Either<Failure<*>, UseCase.None>

    fun deleteCard(cardId: Long): Either<Failure<*>, UseCase.None>

    fun setEPin(cardId: Long, ePin: String): Either<Failure<*>, UseCase.None>

    fun clearCache(): Either<Failure<*>, UseCase.None>

    class NetworkAndCache constructor(
        private val ePinApi: EPinApi,
        private val cardsCache: CardsCache,
    ) : Repository(),
        EPinRepository {
        // Each cache emission is mapped on its own, so a failed read arrives as a Left value built
        // by cacheFailureFactory. The !! assumes that a result which is not successful always
        // carries an exception.
        override fun observeUnsetCards(): Flow<Either<Failure<*>, List<Card>>> =
            cardsCache.observe()
                .map { result ->
                    if (result.isSuccessful)
                        success(result.value.toCards())
                    else
                        failure(cacheFailureFactory.produce(result.exception!!))
                }

        override fun getUnsetCards(): Either<Failure<*>, List<Card>> {
            // isRelevant picks the source: when it is true no network request is made, and when it
            // is false the fetch below also refreshes the cache.
            return if (cardsCache.isRelevant) {
                val result = cardsCache.getAll()
                if (result.isSuccessful) {
                    success(result.value.toCards())
                } else {
                    failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                val call = ePinApi.getCardsWithoutEPin()
                val result: Either<Failure<*>, List<Card>> = try {
                    val response = call.execute()
                    if (response.isSuccessful) {
                        // A missing or unexpected body counts as no cards
                        val cards = response.body() as? Array<CardEntity> ?: emptyArray()
                        val mapped = try {
                            cards.toCards()
                        } catch (e: Throwable) {
                            throw MapperException(e)
                        }
                        Either.Right(mapped)
                    } else {
                        Either.Left(networkFailureFactory.produce(response))
                    }
                } catch (e: Throwable) {
                    // The branches are tried in order, so a connectivity exception matches first
                    // and keeps its force-logout flag. Any throwable not listed becomes
                    // UnexpectedNetworkError with call.request() attached for context.
                    when (e) {
                        is DorvoRixConnectivityException ->
                            Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                        is MapperException -> Either.Left(Failure.UnexpectedError(e))
                        is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                        is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                        else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                    }
                }
                // Only a successful fetch is cached, and a failure leaves the existing cache as it
                // was. An empty list, for example from a missing body, is still saved.
                if (result is Either.Right) {
                    cardsCache.save(result.b.toCardCacheEntities())
                }
                result
            }
        }

        // Unlike getUnsetCards, this ignores isRelevant and always fetches. It keeps the raw
        // CardEntity list, converts it with toCardsCache for storage and returns only None.
        override fun updateUnsetCards(): Either<Failure<*>, UseCase.None> {
            val call = ePinApi.getCardsWithoutEPin()
            val result: Either<Failure<*>, List<CardEntity>> = try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // A missing or unexpected body counts as no cards
                    val cards = response.body() as? Array<CardEntity> ?: emptyArray()
                    val mapped = try {
                        cards.toList()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(mapped)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                when (e) {
                    is DorvoRixConnectivityException ->
                        Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
            if (result is Either.Right) {
                cardsCache.save(result.b.toCardsCache())
            }
            // Right(list) becomes Right(None), and a Left passes through unchanged.
            return result.map {
                UseCase.None
            }
        }

        // No API call is made, so the removal is local to the cache. The result is always success,
        // and any exception thrown by delete propagates to the caller.
        override fun deleteCard(cardId: Long): Either<Failure<*>, UseCase.None> {
            cardsCache.delete(cardId)
            return success(UseCase.None)
        }

        // The cache is not updated here, so the card stays in the cached unset list until it is
        // deleted or refreshed.
        override fun setEPin(cardId: Long, ePin: String): Either<Failure<*>, UseCase.None> =
            request(ePinApi.setEPin(CardEPinEntity(cardId, ePin)))

        override fun clearCache(): Either<Failure<*>, UseCase.None> {
            // Always reports success, and any exception from clear propagates to the caller.
            cardsCache.clear()
            return success(UseCase.None)
        }
    }
}
