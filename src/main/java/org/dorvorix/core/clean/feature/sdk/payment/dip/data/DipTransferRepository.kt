/*
 * Sends a DIP transfer synchronously and turns every outcome into an Either. The Network
 * implementation runs the Retrofit call on the calling thread and returns the body on success. For
 * a non-successful response it lets networkFailureFactory build the failure. Exceptions thrown
 * along the way are mapped to specific Failure types.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.DipTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.SendDipTransferEntity
import org.dorvorix.either.Either

interface DipTransferRepository {

    fun sendDipTransfer(requestParams: SendDipTransferEntity): Either<Failure<*>, DipTransferResultEntity>

    class Network(private val api: DipTransferApi) : Repository(), DipTransferRepository {
        override fun sendDipTransfer(requestParams: SendDipTransferEntity): Either<Failure<*>, DipTransferResultEntity> {
            val call = api.sendDipTransfer(requestParams)
            return try {
                // execute blocks the calling thread until a response arrives or an exception is
                // thrown.
                val response = call.execute()
                if (response.isSuccessful) {
                    // A missing body falls back to the empty result
                    Either.Right((response.body() as? DipTransferResultEntity) ?: DipTransferResultEntity.EMPTY)
                } else {
                    // Non-successful HTTP statuses are turned into a failure value by the shared
                    // factory rather than thrown.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // The first matching branch wins. A SocketTimeoutException becomes Timeout, and
                // anything unmatched becomes UnexpectedNetworkError with the original request
                // attached.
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
}
