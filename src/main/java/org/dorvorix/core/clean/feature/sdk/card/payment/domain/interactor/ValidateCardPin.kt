/*
 * Checks a PIN locally with no repository call. The length check runs first, so a wrong-length
 * input always reports Length even if it also holds non-digits.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

/**
 * Use case for validating the entered PIN.
 */
class ValidateCardPin : UseCase<None, String>() {
    override suspend fun run(params: String): Either<Failure<*>, None> = when {
        params.length != PIN_LENGTH -> failure(
            PaymentCardFailure.InvalidPin.Length(
                expected = PIN_LENGTH,
                actual = params.length
            )
        )
        // \D matches any non-digit, so "12a4" fails here while "1234" passes. "12a" never gets
        // here, because it fails the length check with expected 4, actual 3.
        INVALID_PIN_REGEX.containsMatchIn(params) -> failure(
            PaymentCardFailure.InvalidPin.ForbiddenCharacters()
        )
        else -> success(None)
    }

    /**
     * Any failure the base class wraps through this hook becomes an InvalidPin holding the cause
     * and stack location.
     */
    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
            PaymentCardFailure.InvalidPin(causedBy, at)

    companion object {
        private const val PIN_LENGTH = 4
        private val INVALID_PIN_REGEX = "\\D".toRegex()
    }
}
