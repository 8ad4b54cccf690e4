/*
 * Use case that initializes user verification with an Android Context passed as the call
 * parameter. It yields None on success and reports its failures as InitializationError.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.domain.interactor

import android.content.Context
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.UserVerifierRepository
import org.dorvorix.core.clean.feature.sdk.recaptcha.domain.failure.UserVerifierFailure
import org.dorvorix.either.Either
import org.dorvorix.either.success

class InitUserVerifier(
        private val userVerifierRepository: UserVerifierRepository
) : UseCase<UseCase.None, Context>() {

    override suspend fun run(params: Context): Either<Failure<*>, None> {
        // Unwraps the repository's init result with getOrReturn and re-wraps the value with
        // success, instead of returning the repository's Either directly.
        return success(userVerifierRepository.init(params).getOrReturn())
    }

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?) = UserVerifierFailure.InitializationError(causedBy, at)
}
