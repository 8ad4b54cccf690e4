/*
 * Use case that passes an action string to the repository for verification and returns the
 * repository's String result or failure unchanged. Its failures are reported as VerificationError.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.UserVerifierRepository
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.failure.UserVerifierFailure
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.model.Action
import org.dorvorix.either.Either

class VerifyUserAction(
        private val userVerifierRepository: UserVerifierRepository
) : UseCase<String, String>() {

    override suspend fun run(@Action params: String): Either<Failure<*>, String> {
        return userVerifierRepository.verify(params)
    }

    override suspend fun invoke(@Action params: String): Either<Failure<*>, String> {
        return super.invoke(params)
    }

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?) = UserVerifierFailure.VerificationError(causedBy, at)
}
