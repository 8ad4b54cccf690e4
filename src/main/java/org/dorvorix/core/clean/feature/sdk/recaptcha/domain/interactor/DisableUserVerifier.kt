/*
 * Use case that asks the repository to disable user verification and returns its Boolean result or
 * failure unchanged. It takes no input, so callers pass UseCase.None.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.UserVerifierRepository
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.failure.UserVerifierFailure
import org.dorvorix.either.Either

class DisableUserVerifier(
        private val userVerifierRepository: UserVerifierRepository
) : UseCase<Boolean, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, Boolean> {
        return userVerifierRepository.disable()
    }

    /**
     * Builds a ShutDownError that keeps the given cause and stack position, so this use case
     * reports its failures as shutdown failures.
     */
    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?) = UserVerifierFailure.ShutDownError(causedBy, at)
}
