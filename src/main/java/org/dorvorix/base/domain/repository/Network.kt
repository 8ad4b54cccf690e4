/*
 * Runs a Retrofit call synchronously and turns the outcome into an Either. Successful responses
 * are mapped to a domain value, error responses become failures from a Koin-supplied factory, and
 * thrown exceptions are sorted into failure types. Both overloads share this flow. Koin must be
 * started before this file's top-level state is first touched, because the root scope is read
 * then.
 */
package org.dorvorix.base.domain.repository

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.NetworkFailureFactory
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.either.Either
import org.koin.core.context.GlobalContext

import retrofit2.Call
import retrofit2.Response

private val rootScope = GlobalContext.get().scopeRegistry.rootScope

/**
 * Resolved on the first error response and then reused; SYNCHRONIZED makes concurrent first calls
 * share one instance.
 */
private val networkFailureFactoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    rootScope.get<NetworkFailureFactory>()
}

/**
 * Maps any successful outcome to UseCase.None, for calls whose body is not needed.
 */
fun Repository.request(call: Call<Any>): Either<Failure<*>, UseCase.None> =
    request(call, { UseCase.None }, UseCase.None)

inline fun <reified Network, Domain> Repository.request(
    call: Call<Network>,
    mapper: (Network) -> Domain,
    fallback: Network,
    specificFactory: BadRequestFailureFactory? = null
): Either<Failure<*>, Domain> = try {
    call.execute().run {
        if (isSuccessful) {
            // A null body, or one that is not a Network as checked through the reified type, uses
            // fallback instead, so an empty 204 response still maps.
            val data = body() as? Network ?: fallback
            Either.Right(
                try {
                    mapper(data)
                } catch (e: Throwable) {
                    // Wrapping lets the outer catch report mapper errors as UnexpectedError rather
                    // than as an unexpected network error.
                    throw MapperException(e)
                }
            )
        } else {
            // With a specific factory, only BadRequest failures from the network factory are
            // refined further; other failures pass through unchanged.
            val failureFactory = if (specificFactory != null) {
                ChainedFailureFactory(networkFailureFactory, specificFactory)
            } else {
                networkFailureFactory
            }

            Either.Left(failureFactory.produce(this))
        }
    }
} catch (e: Throwable) {
    // The first matching branch wins; anything unrecognised, such as other IO errors, is reported
    // together with the request that was sent.
    Either.Left(
        when (e) {
            is DorvoRixConnectivityException ->
                Failure.NetworkConnection(
                    e.isForceLogOut,
                    Failure.UnexpectedError(e)
                )
            is MapperException ->
                Failure.UnexpectedError(e)
            is DorvoRixException ->
                Failure.UnexpectedError(e)
            is SocketTimeoutException ->
                Failure.Timeout(e)
            else ->
                Failure.UnexpectedNetworkError(e, call.request())
        }
    )
}

inline fun <Network, Domain, reified Payload> Repository.request(
    call: Call<Network>,
    payload: (Response<Network>) -> Any?,
    mapper: (Payload) -> Domain,
    fallback: Payload,
    specificFactory: BadRequestFailureFactory? = null
): Either<Failure<*>, Domain> = try {
    call.execute().run {
        if (isSuccessful) {
            // payload picks what to map from the whole response, such as a header; a null or
            // mismatched result uses fallback.
            val data = payload(this) as? Payload ?: fallback
            Either.Right(
                try {
                    mapper(data)
                } catch (e: Throwable) {
                    throw MapperException(e)
                }
            )
        } else {
            val failureFactory = if (specificFactory != null) {
                ChainedFailureFactory(networkFailureFactory, specificFactory)
            } else {
                networkFailureFactory
            }

            Either.Left(failureFactory.produce(this))
        }
    }
} catch (e: Throwable) {
    Either.Left(
        when (e) {
            is DorvoRixConnectivityException ->
                Failure.NetworkConnection(
                    e.isForceLogOut,
                    Failure.UnexpectedError(e)
                )
            is MapperException ->
                Failure.UnexpectedError(e)
            is DorvoRixException ->
                Failure.UnexpectedError(e)
            is SocketTimeoutException ->
                Failure.Timeout(e)
            else ->
                Failure.UnexpectedNetworkError(e, call.request())
        }
    )
}

/**
 * PublishedApi lets the public inline functions read this internal getter after inlining.
 */
@PublishedApi
internal val networkFailureFactory: Failure.Factory<Response<*>>
    get() = networkFailureFactoryLazy.value
