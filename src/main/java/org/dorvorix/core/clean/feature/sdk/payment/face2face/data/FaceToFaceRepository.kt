/*
 * Wraps the three face-to-face endpoints so that each request reports its outcome as an Either
 * instead of throwing. The Network implementation gets a Call from FaceToFaceApi and executes it
 * synchronously. A 2xx response becomes Right with the body, or with an EMPTY placeholder when the
 * body is missing. An error response goes through the shared network failure factory, and a
 * BadRequest result is then handed on to FaceToFaceFailureFactory. Exceptions are sorted by type
 * into Failure values. All three methods follow the same steps and keep no state between calls.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.CalculateSendingPaymentEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.GenerateSendingQREntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingQRResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.failure.FaceToFaceFailureFactory
import org.dorvorix.either.Either

import retrofit2.Response

/**
 * Callers get Right with a result entity or Left with a Failure, not exceptions raised while the
 * request executes.
 */
interface FaceToFaceRepository {
    fun calculateSendingPayment(requestParams: CalculateSendingPaymentEntity): Either<Failure<*>, SendingPaymentResultEntity>
    fun generateSendingQR(requestParams: GenerateSendingQREntity): Either<Failure<*>, SendingQRResultEntity>
    fun sendFaceToFace(requestParams: SendFaceToFaceEntity): Either<Failure<*>, SendFaceToFaceResultEntity>

    /**
     * Holds only its two injected collaborators, and each method blocks on call.execute().
     */
    class Network(private val api: FaceToFaceApi,
                  private val faceToFaceFailureFactory: FaceToFaceFailureFactory) : Repository(), FaceToFaceRepository {
        override fun calculateSendingPayment(requestParams: CalculateSendingPaymentEntity): Either<Failure<*>, SendingPaymentResultEntity> {
            // The Call is created before the try so that the catch-all branch can still read
            // call.request() for the failure.
            val call = api.calculateSendingPayment(requestParams)
            return try {
                // The synchronous execute blocks the current thread until a response arrives or an
                // exception, such as a socket timeout, is thrown.
                val response = call.execute()
                if (response.isSuccessful) {
                    // isSuccessful means a 2xx status. A null body, for example from a 204,
                    // becomes SendingPaymentResultEntity.EMPTY, so Right never holds null.
                    Either.Right((response.body() as? SendingPaymentResultEntity) ?: SendingPaymentResultEntity.EMPTY)
                } else {
                    // Bad requests are refined by the face-to-face specific factory
                    val failureFactory = object : Failure.Factory<Response<*>> {
                        override fun produce(reason: Response<*>): Failure<*> {
                            // networkFailureFactory picks the failure type from the Response, and
                            // its result is what every non-2xx status returns unless it is a
                            // BadRequest.
                            val failure = networkFailureFactory.produce(reason)
                            return if (failure is Failure.BadRequest) faceToFaceFailureFactory.produce(failure) else failure
                        }
                    }
                    Either.Left(failureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // The more specific exception types are tested before DorvoRixException; if they
                // extend it, moving that branch up would route them to the generic error.
                // SocketTimeoutException gets its own Timeout failure. The catch-all keeps the
                // request for context.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

        // Follows the same flow as calculateSendingPayment, with SendingQRResultEntity.EMPTY
        // standing in for a missing body.
        override fun generateSendingQR(requestParams: GenerateSendingQREntity): Either<Failure<*>, SendingQRResultEntity> {
            val call = api.generateSendingQR(requestParams)
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    Either.Right((response.body() as? SendingQRResultEntity) ?: SendingQRResultEntity.EMPTY)
                } else {
                    // Bad requests are refined by the face-to-face specific factory
                    val failureFactory = object : Failure.Factory<Response<*>> {
                        override fun produce(reason: Response<*>): Failure<*> {
                            val failure = networkFailureFactory.produce(reason)
                            return if (failure is Failure.BadRequest) faceToFaceFailureFactory.produce(failure) else failure
                        }
                    }
                    // Left carries whatever the local factory returns; nothing is thrown on this
                    // branch.
                    Either.Left(failureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // DorvoRixConnectivityException passes its isForceLogOut flag into
                // Failure.NetworkConnection, along with an UnexpectedError that wraps the
                // exception itself as the cause.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

        // Follows the same flow again; a non-2xx response always yields Left and never an EMPTY
        // SendFaceToFaceResultEntity.
        override fun sendFaceToFace(requestParams: SendFaceToFaceEntity): Either<Failure<*>, SendFaceToFaceResultEntity> {
            val call = api.sendFaceToFace(requestParams)
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    Either.Right((response.body() as? SendFaceToFaceResultEntity) ?: SendFaceToFaceResultEntity.EMPTY)
                } else {
                    // Bad requests are refined by the face-to-face specific factory
                    val failureFactory = object : Failure.Factory<Response<*>> {
                        override fun produce(reason: Response<*>): Failure<*> {
                            val failure = networkFailureFactory.produce(reason)
                            return if (failure is Failure.BadRequest) faceToFaceFailureFactory.produce(failure) else failure
                        }
                    }
                    Either.Left(failureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // MapperException and DorvoRixException both map to UnexpectedError, so callers
                // can tell them apart only by the wrapped exception, not by the failure type.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }
    }
}
