/*
 * Runs the bank-transfer API call synchronously and turns every outcome into an Either: the result
 * entity on success, or a Failure for error statuses and thrown errors. The Network implementation
 * blocks the calling thread until a response or exception arrives.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.data

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.SendBankTransferEntity
import org.dorvorix.either.Either
import java.net.SocketTimeoutException

interface BankTransferRepository {
    fun sendBankTransfer(requestParams: SendBankTransferEntity): Either<Failure<*>, BankTransferResultEntity>

    class Network(
        private val api: BankTransferApi
    ) : Repository(),
        BankTransferRepository {
        override fun sendBankTransfer(requestParams: SendBankTransferEntity): Either<Failure<*>, BankTransferResultEntity> {
            // The call is created outside the try so the catch branch can still read its request
            // for the unexpected-network-error failure.
            val call = api.sendBankTransfer(requestParams)
            return try {
                // execute() may throw for I/O or mapping problems, but a non-2xx status does not
                // throw; it goes to the else branch and is mapped by networkFailureFactory.
                call.execute().let { response ->
                    when (response.isSuccessful) {
                        // A successful response with no body, such as a 204, yields
                        // BankTransferResultEntity.EMPTY instead of null, so callers on the Right
                        // side never see a missing result.
                        true -> Either.Right(
                            response.body() as? BankTransferResultEntity ?: BankTransferResultEntity.EMPTY
                        )
                        else -> Either.Left(networkFailureFactory.produce(response))
                    }
                }
            } catch (exception: Throwable) {
                // Map the thrown error to the matching failure type
                when (exception) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(exception.isForceLogOut, Failure.UnexpectedError(exception))
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(exception))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(exception))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(exception))
                    else -> Either.Left(Failure.UnexpectedNetworkError(exception, call.request()))
                }
            }
        }
    }
}
