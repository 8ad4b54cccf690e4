/*
 * Base of a chain of responsibility that decides whether a login's password still needs
 * encrypting. Each subclass either returns a result or defers to super, which runs the next link.
 * When no link claims the login, the chain yields an Encryption event carrying the password.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.login.domain.event.LoginEvent
import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel
import org.dorvorix.either.Either

abstract class CheckEncryptionNeed(
    private val next: CheckEncryptionNeed? = null
) : UseCase<LoginEvent<*>, CheckEncryptionNeed.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, LoginEvent<*>> {
        // Because run returns a non-null Either, the elvis only applies when next is null. For
        // example, with CheckByLogin(CheckBySecret()), a non-biometric login and an empty secret
        // give Encryption(password).
        return next?.run(params) ?: Either.Right(LoginEvent.Encryption(params.login.password))
    }

    data class Params(
        val login: LoginModel,
        val userSecretProvider: suspend (String) -> String
    )
}
