/*
 * Sends a blocking login request and reduces its outcome to a session id or a Failure, and reads
 * and writes the last used login through local storage. NetworkAndStorage builds a Basic
 * Authorization header from the phone, prefixed with a configured suffix, and the password. It
 * sends that header with the device entity through LoginNetworkService and reads the session id
 * from a response header. Non-successful responses go through the shared network failure factory,
 * and bad requests are then refined by LoginFailureFactory. Thrown exceptions are mapped to
 * Failure types by their class.
 */
package org.dorvorix.core.clean.feature.sdk.login.data

import java.net.SocketTimeoutException
import kotlin.text.Charsets
import okhttp3.Credentials
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.loadFromStorage
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.saveToStorage
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.login.data.entity.AuthenticationMethod
import org.dorvorix.core.clean.feature.sdk.login.domain.converter.toLoginEntity
import org.dorvorix.core.clean.feature.sdk.login.domain.failure.LoginFailureFactory
import org.dorvorix.core.clean.feature.sdk.login.domain.model.DeviceInfoModel
import org.dorvorix.either.Either

interface LoginRepository {

    fun logIn(
        phone: String,
        password: String,
        otp: String? = null,
        deviceInfo: DeviceInfoModel,
        authenticationMethod: AuthenticationMethod
    ): Either<Failure<*>, String>

    fun getLastLogin(): Either<Failure<*>, String>

    fun setLastLogin(login: String): Either<Failure<*>, UseCase.None>

    class NetworkAndStorage(
        private val networkService: LoginNetworkService,
        private val storageService: LoginStorageService
    ) : Repository(), LoginRepository {

        // Created on first use and then reused for every later login on this repository.
        private val failureFactory by lazy { LoginFailureFactory() }

        override fun logIn(
            phone: String,
            password: String,
            otp: String?,
            deviceInfo: DeviceInfoModel,
            authenticationMethod: AuthenticationMethod
        ): Either<Failure<*>, String> {
            // Example: phone 5551234 with suffix X gives the user name X5551234, and
            // Credentials.basic Base64-encodes "user:password" in UTF-8 after the prefix "Basic ".
            val basic = (phone to password).toBasic()

            val call = networkService.logIn(
                basic,
                deviceInfo.toLoginEntity(otp, authenticationMethod)
            )
            // The login factory is used only through its BadRequestFailureFactory type, for the
            // bad-request refinement below.
            val badRequestFactory: BadRequestFailureFactory = failureFactory

            return try {
                // execute() blocks the calling thread until a response arrives or an exception is
                // thrown.
                val response = call.execute()
                if (response.isSuccessful) {
                    // OkHttp's toMultimap lowercases header names, so the lookup key must be
                    // lowercase to match.
                    val headers = response.headers().toMultimap()
                    val sessionId = try {
                        // Only the first header value is used. A missing header yields an empty
                        // session id rather than a failure.
                        headers[HEADER_NAME_CLIENT_SESSION_ID]?.firstOrNull()
                    } catch (e: Throwable) {
                        // Rethrown as MapperException so the outer catch maps it to
                        // UnexpectedError.
                        throw MapperException(e)
                    }
                    Either.Right(sessionId.orEmpty())
                } else {
                    // Bad requests are refined by the login-specific failure factory
                    val failure = networkFailureFactory.produce(response).let {
                        if (it is Failure.BadRequest) badRequestFactory.produce(it) else it
                    }
                    Either.Left(failure)
                }
            } catch (e: Throwable) {
                // when takes the first matching branch, so narrower exception types must stay
                // above DorvoRixException.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

        // Formats the phone and password pair as a Basic credential. It is visible only inside
        // this repository.
        private fun Pair<String, String>.toBasic() =
            Credentials.basic(
                "${appConfig.login.suffix}${first}",
                second,
                Charsets.UTF_8
            )

        override fun getLastLogin(): Either<Failure<*>, String> =
            loadFromStorage(storageService.getLastLogin())

        override fun setLastLogin(login: String): Either<Failure<*>, UseCase.None> =
            saveToStorage(storageService.setLastLogin(login))
    }

    companion object {
        private const val HEADER_NAME_CLIENT_SESSION_ID = "clisessionid"
    }
}
