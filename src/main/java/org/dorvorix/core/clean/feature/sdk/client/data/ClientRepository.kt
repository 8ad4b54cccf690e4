/*
 * Defines the client repository contract and a network implementation that works through
 * ClientApi. getConfig executes the call synchronously, maps a successful body to ClientConfig and
 * turns any thrown error into a Left failure, while updateLanguage hands its call to the shared
 * request helper. Both methods return Either, with Left carrying a Failure and Right the result.
 */
package org.dorvorix.core.clean.feature.sdk.client.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.client.data.entity.ClientConfigEntity
import org.dorvorix.core.clean.feature.sdk.client.domain.converter.toClientConfig
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig
import org.dorvorix.either.Either

interface ClientRepository {

    fun getConfig(): Either<Failure<*>, ClientConfig>
    fun updateLanguage(id: Long): Either<Failure<*>, UseCase.None>

    class Network(private val clientApi: ClientApi) : Repository(), ClientRepository {

        override fun getConfig(): Either<Failure<*>, ClientConfig> {
            val call = clientApi.getClientConfig()
            val default = ClientConfigEntity.EMPTY
            return try {
                // execute blocks the calling thread until a response arrives or an exception is
                // thrown.
                val response = call.execute()
                if (response.isSuccessful) {
                    // A null body, or one of another type, falls back to ClientConfigEntity.EMPTY,
                    // so every successful response is still passed through the mapper.
                    val entity = response.body() as? ClientConfigEntity ?: default
                    // Mapping errors are reported as unexpected errors by the handler below
                    val config = try {
                        entity.toClientConfig()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(config)
                } else {
                    // Responses whose status is outside the 2xx range are turned into failures by
                    // networkFailureFactory; their body is not read here.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branch order matters: connectivity and mapper errors are checked before the
                // DorvoRixException branch. Anything unmatched becomes an unexpected network error
                // that carries the request.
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

        // Unlike getConfig, execution and error mapping for this call are left to the request
        // helper, and a success yields UseCase.None.
        override fun updateLanguage(id: Long): Either<Failure<*>, UseCase.None> =
            request(clientApi.updateClientLanguage(id))
    }
}
