package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository
import org.dorvorix.either.Either

/**
 * This UseCase
 * fetches the stored user secret for the given String
 * returns Either a Failure or the user secret
 */
class GetUserSecret(private val repository: UserDataRepository) : UseCase<String, String>() {
    /**
     * The String argument is passed straight to the repository, whose result, including any
     * failure, is returned unchanged.
     */
    override suspend fun run(params: String): Either<Failure<*>, String> = repository.getUserSecret(params)
}
