package org.dorvorix.core.clean.feature.sdk.login.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.login.data.LoginRepository
import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel

class LogInOnNewDevice(
    private val repository: LoginRepository,
) : UseCase<String, LoginModel>() {

    /**
     * Same call as LogIn plus params.otp; failures, including UnverifiedDevice, come back
     * exactly as the repository returns them.
     */
    override suspend fun run(params: LoginModel) =
        repository
            .logIn(
                phone = params.phone,
                password = params.password,
                otp = params.otp,
                deviceInfo = params.deviceInfo,
                authenticationMethod = params.authenticationMethod,
            )
}
