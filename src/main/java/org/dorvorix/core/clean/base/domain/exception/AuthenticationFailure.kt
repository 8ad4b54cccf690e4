package org.dorvorix.core.clean.base.domain.exception

import org.dorvorix.base.domain.failure.Failure

/**
 * Failures of the client's authentication, produced by AuthenticationFailureFactory from the
 * back end's error code; each keeps the back end's message and code.
 */
sealed class AuthenticationFailure(
    val message: String,
    val code: String
) : Failure.FeatureFailure<String>(message) {

    class BlockedAccount(message: String, code: String) : AuthenticationFailure(message, code)

    class RefusedAccess(message: String, code: String) : AuthenticationFailure(message, code)

    class UnverifiedDevice(message: String, code: String) : AuthenticationFailure(message, code)

    class AccountUnavailable(message: String, code: String) : AuthenticationFailure(message, code)

    class WrongSession(message: String, code: String) : AuthenticationFailure(message, code)
}
