/*
 * Re-checks the current user by logging in again with the session's phone and a caller-supplied
 * string, using the password method. It first collects device info and the current auth cookie,
 * and fails early if either is missing. On a failed login it restores that cookie and returns the
 * failure. On success it returns the login's result.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.api.InMemoryCookieJar
import org.dorvorix.core.clean.feature.sdk.login.data.entity.AuthenticationMethod
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.GetDeviceInfo
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.LogIn
import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore
import org.dorvorix.either.Either
import org.dorvorix.either.mapLeft

class ConfirmUserIdentity(
    private val clientSessionStore: ClientSessionStore,
    private val getDeviceInfo: GetDeviceInfo,
    private val login: LogIn
) : UseCase<String, String>() {

    override suspend fun run(params: String): Either<Failure<*>, String> {

        // The phone comes from the client session, not from the caller.
        val phone = clientSessionStore.get().login
        // A device-info failure is returned as is, before the cookie is read.
        val deviceInfo = when (val result = getDeviceInfo(UseCase.None)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        val model =
            LoginModel(phone, params, null, null, deviceInfo, false, AuthenticationMethod.PASSWORD)
        // Captured before login so that a failed attempt can put it back; with no cookie, login is
        // never attempted.
        val cookie = InMemoryCookieJar.getAuthCookie()
            ?: return Either.Left(InMemoryCookieJar.Failure.NoAuthCookie())
        // restore the auth cookie if the login attempt fails
        return login(model).mapLeft {
            InMemoryCookieJar.setAuthCookie(cookie)
            // The original failure is passed on unchanged.
            it
        }
    }
}
