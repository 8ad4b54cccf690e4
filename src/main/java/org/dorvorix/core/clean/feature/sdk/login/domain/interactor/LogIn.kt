/*
 * Logs in through the repository with the phone, password, device info and authentication method
 * from the LoginModel, and passes a successful result through unchanged. Only an UnverifiedDevice
 * failure is rewritten, into a recoverable login failure. Every other failure is returned exactly
 * as the repository produced it.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.exception.AuthenticationFailure
import org.dorvorix.core.clean.feature.sdk.login.data.LoginRepository
import org.dorvorix.core.clean.feature.sdk.login.domain.failure.LoginFailure
import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel
import org.dorvorix.either.mapLeft

class LogIn(private val repository: LoginRepository) :
    UseCase<String, LoginModel>() {

    override suspend fun run(params: LoginModel) =
        repository
            .logIn(
                phone = params.phone,
                password = params.password,
                deviceInfo = params.deviceInfo,
                authenticationMethod = params.authenticationMethod,
            )
            .mapLeft { failure ->
                // An unverified device becomes recoverable, keeping the original login data
                when (failure) {
                    is AuthenticationFailure.UnverifiedDevice -> {
                        // The failure's message is kept next to the whole LoginModel, so whoever
                        // handles this failure has both the repository's text and every field
                        // needed to repeat the call.
                        LoginFailure.UnverifiedDeviceRecoverable(
                            LoginFailure.UnverifiedDeviceRecoverable.Data(
                                failure.message,
                                params,
                            )
                        )
                    }

                    else -> failure
                }
            }
}
