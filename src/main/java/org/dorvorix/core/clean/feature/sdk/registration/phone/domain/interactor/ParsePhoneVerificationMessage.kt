/*
 * Extracts a numeric message id and a six-digit verification token from a push message text;
 * parsing never fails, and missing parts get sentinel values.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.model.VerificationMessage
import org.dorvorix.either.Either
import org.dorvorix.either.success

class ParsePhoneVerificationMessage : UseCase<VerificationMessage, String>() {

    companion object {

        private const val TOKEN_LENGTH = 6

        // Digits enclosed in "(#...)"
        private const val ID_PATTERN = "(?<=\\(#)\\d+(?=\\))"

        // A standalone run of exactly TOKEN_LENGTH digits
        private const val TOKEN_PATTERN = "(?<!\\d)\\d{$TOKEN_LENGTH}(?!\\d)"
    }

    override suspend fun run(params: String): Either<Failure<*>, VerificationMessage> {

        // For example, "Code 123456 (#42)" yields id 42 and token "123456".
        val id = parseId(params)
        val token = parseToken(params)

        return success(VerificationMessage(id, token))
    }

    private fun parseId(params: String): Int {

        val identifierString = ID_PATTERN.toRegex().findAll(params).firstOrNull()?.value

        // No match, or digits too large for an Int, give Int.MIN_VALUE.
        return identifierString?.toIntOrNull() ?: Int.MIN_VALUE
    }

    private fun parseToken(params: String): String {

        // A run of seven or more digits does not match; with no match the token is an empty
        // string.
        return TOKEN_PATTERN.toRegex().findAll(params).firstOrNull()?.value ?: ""
    }
}
