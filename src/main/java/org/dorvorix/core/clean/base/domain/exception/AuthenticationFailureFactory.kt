/*
 * Turns a bad-request failure into a specific authentication failure chosen by its error code.
 */
package org.dorvorix.core.clean.base.domain.exception

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure

class AuthenticationFailureFactory : BadRequestFailureFactory {
    override fun produce(reason: Failure.BadRequest): Failure<*> {
        return produce(
            code = reason.errorCode,
            message = reason.errorMessage,
            default = reason
        )
    }

    /**
     * Compares code by exact string equality, and an unlisted code returns default unchanged, so
     * through the single-argument overload the original BadRequest passes through. For example,
     * code DIP-00425 yields RefusedAccess carrying the same message and code.
     */
    fun produce(code: String, message: String, default: Failure<*>): Failure<*> {
        return when (code) {
            ERROR_CODE_BLOCKED_ACCOUNT -> AuthenticationFailure.BlockedAccount(message, code)
            ERROR_CODE_REFUSED_ACCESS -> AuthenticationFailure.RefusedAccess(message, code)
            ERROR_CODE_UNVERIFIED_DEVICE -> AuthenticationFailure.UnverifiedDevice(message, code)
            ERROR_CODE_ACCOUNT_UNAVAILABLE -> AuthenticationFailure.AccountUnavailable(message, code)
            ERROR_CODE_WRONG_SESSION -> AuthenticationFailure.WrongSession(message, code)
            else -> default
        }
    }

    companion object {
        /**
         * DIP-00423 and DIP-00436 are also the two codes that AnalyticsBadRequestErrorTracker
         * reports.
         */
        private const val ERROR_CODE_BLOCKED_ACCOUNT = "DIP-00423"
        private const val ERROR_CODE_REFUSED_ACCESS = "DIP-00425"
        private const val ERROR_CODE_UNVERIFIED_DEVICE = "DIP-00591"
        private const val ERROR_CODE_ACCOUNT_UNAVAILABLE = "DIP-00541"
        private const val ERROR_CODE_WRONG_SESSION = "DIP-00436"
    }
}
