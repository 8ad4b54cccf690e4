package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository
import org.dorvorix.either.Either

/**
 * This UseCase
 * saves the given credentials through the repository
 * returns an Either Failure if write was not successful or no value if write was successful
 */
class StoreCredentials(private val repository: UserDataRepository) : UseCase<None, StoreCredentials.Params>() {
    /**
     * EnableBiometrics passes the session login as the phone and the already encrypted password.
     * Both strings are handed to the repository as given.
     */
    override suspend fun run(params: Params): Either<Failure<*>, None> = repository.storeCredentials(params.phone, params.password)

    /**
     * Wraps both strings in Params, with the phone first and the password second.
     */
    suspend operator fun invoke(phone: String, password: String): Either<Failure<*>, None> =
        invoke(Params(phone, password))

    data class Params(val phone: String, val password: String)
}
