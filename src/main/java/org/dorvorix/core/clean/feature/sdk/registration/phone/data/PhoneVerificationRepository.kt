/*
 * Declares phone verification operations that each return either a Failure or a result, plus a
 * Network implementation that routes every API call through one blocking helper, executeRequest.
 * Each public method builds a Retrofit call, gives a fallback body for an empty response and maps
 * the body to its result. The helper runs the call, wraps a mapped successful body in Right, and
 * turns error responses or thrown errors into Left failures. Only requestVerificationCode hands in
 * the bad request factory, so only its BadRequest failures get reshaped.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.api.entity.LoadSavePointWithPhoneCheckResponseEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.PushIdEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.PushRequestEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.SmsRequestEntity
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity.VerificationCodeSendingEntity
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.core.model.converters.RegistrationSavePointConverter
import org.dorvorix.either.Either
import retrofit2.Call
import retrofit2.Response

interface PhoneVerificationRepository {

    fun sendVerifyPushRequest(pushMessagingToken: String): Either<Failure<*>, String /*push id*/>

    fun requestVerificationCode(
        languageId: Long,
        phone: String,
        pushToken: String,
        userActionToken: String
    ): Either<Failure<*>, Int>

    fun loadSavepointByPhone(
        languageId: Long,
        phone: String,
        code: String
    ): Either<Failure<*>, RegistrationInfoModel>

    class Network constructor(
        private val api: PhoneVerificationApi,
        private val badRequestFailureFactory: BadRequestFailureFactory,
    ) : PhoneVerificationRepository, Repository() {
        // An absent body becomes PushIdEntity.EMPTY and an absent id becomes an empty string, so a
        // successful call never yields null.
        override fun sendVerifyPushRequest(pushMessagingToken: String): Either<Failure<*>, String /*push id*/> =
            executeRequest(
                api.sendVerifyPushRequest(
                    PushRequestEntity(pushMessagingToken)
                ), PushIdEntity.EMPTY
            ) { entity -> entity.pushMessageId ?: "" }

        // A missing smsNumber gives 0, so callers cannot tell an absent value from a real zero.
        // BadRequest failures from this call go through badRequestFailureFactory.
        override fun requestVerificationCode(
            languageId: Long,
            phone: String,
            pushToken: String,
            userActionToken: String
        ): Either<Failure<*>, Int> = executeRequest(
            api.requestVerificationCode(
                SmsRequestEntity(languageId, userActionToken, pushToken),
                phone
            ),
            VerificationCodeSendingEntity(null),
            badRequestFailureFactory
        ) { entity -> entity.smsNumber ?: 0 }

        override fun loadSavepointByPhone(
            languageId: Long,
            phone: String,
            code: String
        ): Either<Failure<*>, RegistrationInfoModel> {
            // The call is only built here and runs inside executeRequest, which catches whatever
            // it throws.
            val call = api.loadSavepointByPhone(languageId, phone, code)
            val converter = RegistrationSavePointConverter.getInstance()
            // A freshly built empty entity stands in for a missing body, so the converter always
            // receives a non-null value.
            return executeRequest(
                call,
                LoadSavePointWithPhoneCheckResponseEntity()
            ) { entity: LoadSavePointWithPhoneCheckResponseEntity ->
                converter.fromApiToModel(entity)
            }
        }

        /**
         * Executes the call synchronously. A missing body is replaced by [default]; errors thrown while
         * converting the body are reported as [MapperException]. Bad request failures are passed on to
         * [badRequestFactory] when one is given.
         */
        private inline fun <E : Any, R> executeRequest(
            call: Call<E>,
            default: E,
            badRequestFactory: Failure.Factory<Failure.BadRequest>? = null,
            transform: (E) -> R
        ): Either<Failure<*>, R> = try {
            // execute blocks the current thread until the response arrives or an exception is
            // thrown.
            val response = call.execute()
            if (response.isSuccessful) {
                val entity = response.body() ?: default
                // Wrapping the error makes the outer catch report it as UnexpectedError, even when
                // the cause is a type such as SocketTimeoutException that would otherwise map to
                // Timeout.
                val result = try {
                    transform(entity)
                } catch (e: Throwable) {
                    throw MapperException(e)
                }
                Either.Right(result)
            } else {
                // The network factory is the default; it is replaced below only when a bad request
                // factory is given.
                var failureFactory: Failure.Factory<Response<*>> = networkFailureFactory
                if (badRequestFactory != null) {
                    val primary = failureFactory
                    // The wrapper passes non-BadRequest failures through unchanged and rebuilds
                    // only BadRequest ones with the caller's factory.
                    failureFactory = object : Failure.Factory<Response<*>> {
                        override fun produce(reason: Response<*>): Failure<*> {
                            val failure = primary.produce(reason)
                            return if (failure is Failure.BadRequest) badRequestFactory.produce(failure) else failure
                        }
                    }
                }
                Either.Left(failureFactory.produce(response))
            }
        } catch (e: Throwable) {
            // Branches are tried in order, so the first matching type wins. A connectivity error
            // keeps its isForceLogOut flag and nests the cause. Anything unmatched is reported
            // together with the call's request.
            Either.Left(
                when (e) {
                    is DorvoRixConnectivityException -> Failure.NetworkConnection(
                        e.isForceLogOut,
                        Failure.UnexpectedError(e)
                    )
                    is MapperException -> Failure.UnexpectedError(e)
                    is DorvoRixException -> Failure.UnexpectedError(e)
                    is SocketTimeoutException -> Failure.Timeout(e)
                    else -> Failure.UnexpectedNetworkError(e, call.request())
                }
            )
        }
    }
}
