/*
 * Runs GPayApi requests synchronously and returns each outcome as an Either. A successful response
 * is mapped to a CardPayload or a JWE string, an unsuccessful one goes through
 * networkFailureFactory, and any thrown error goes through mapError. Both Network methods follow
 * the same order: build the call, execute it, check the status, map the body, and catch everything
 * into a Left.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.gpay.data.entity.MasterPayloadEntity
import org.dorvorix.core.clean.feature.sdk.gpay.data.entity.VisaEntity
import org.dorvorix.core.clean.feature.sdk.gpay.data.entity.VisaPayloadEntity
import org.dorvorix.core.clean.feature.sdk.gpay.domain.converter.toPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardPayload
import org.dorvorix.either.Either

import retrofit2.Call

interface GPayRepository {
    fun getMasterPayload(cardId: Long): Either<Failure<*>, CardPayload>

    fun getVisaPayload(
        cardId: Long,
        hardwareId: String,
        walletId: String,
    ): Either<Failure<*>, String>

    class Network(private val gPayApi: GPayApi) : Repository(), GPayRepository {
        // Blocks the calling thread, since Call.execute is synchronous. A missing body falls back
        // to MasterPayloadEntity.EMPTY, so toPayload still runs, with both fields null.
        override fun getMasterPayload(cardId: Long): Either<Failure<*>, CardPayload> {
            val call = gPayApi.getPaymentCardData(cardId)
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val data = response.body() ?: MasterPayloadEntity.EMPTY
                    // Mapping errors are rethrown as MapperException so that mapError reports them
                    // as UnexpectedError instead of an UnexpectedNetworkError tied to the request.
                    val payload = try {
                        data.toPayload()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(payload)
                } else {
                    // Retrofit does not throw for a non-2xx status, so that case becomes a failure
                    // here and not in mapError.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                mapError(e, call)
            }
        }

        // Sends hardwareId as clientDeviceId and walletId as clientWalletAccountId. An empty body
        // or a null serializedJwe both yield an empty string, not a failure.
        override fun getVisaPayload(
            cardId: Long,
            hardwareId: String,
            walletId: String,
        ): Either<Failure<*>, String> {
            val call = gPayApi.tokenizeVisaCard(VisaEntity(cardId, hardwareId, walletId))
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val data = response.body() ?: VisaPayloadEntity.EMPTY
                    val jwe = try {
                        data.serializedJwe ?: ""
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(jwe)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Every Throwable lands here, including IOException from execute. The first
                // matching type wins: a connectivity error keeps its force-logout flag, a
                // SocketTimeoutException becomes Timeout, and anything else becomes
                // UnexpectedNetworkError.
                mapError(e, call)
            }
        }

        /**
         * Maps an error thrown while executing [call] to the matching failure.
         */
        private fun mapError(e: Throwable, call: Call<*>): Either<Failure<*>, Nothing> =
            when (e) {
                is DorvoRixConnectivityException -> Either.Left(
                    Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)),
                )
                is MapperException -> Either.Left(Failure.UnexpectedError(e))
                is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
            }
    }
}
