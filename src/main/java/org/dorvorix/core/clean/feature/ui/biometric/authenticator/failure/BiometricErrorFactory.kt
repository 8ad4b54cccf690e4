/*
 * Turns the prompt error code in a BiometricResult.UnrecoverableError into the matching
 * AuthenticatorFailure subclass and keeps the prompt's message as the failure data.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator.failure

import androidx.biometric.BiometricPrompt
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricResult

internal class BiometricErrorFactory : Failure.Factory<BiometricResult.UnrecoverableError> {

    /**
     * Only six codes get their own type. Any other code, such as
     * BiometricPrompt.ERROR_LOCKOUT_PERMANENT or ERROR_CANCELED, falls to
     * GeneralAuthenticatorError, so a code needs its own branch before callers can tell it apart.
     */
    override fun produce(reason: BiometricResult.UnrecoverableError): Failure<*> = when (reason.code) {
        BiometricPrompt.ERROR_HW_UNAVAILABLE -> AuthenticatorFailure.HardwareUnavailable(reason.message)
        BiometricPrompt.ERROR_TIMEOUT -> AuthenticatorFailure.Timeout(reason.message)
        BiometricPrompt.ERROR_LOCKOUT -> AuthenticatorFailure.AttemptsLimitReached(reason.message)
        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> AuthenticatorFailure.NegativeButton(reason.message)
        BiometricPrompt.ERROR_USER_CANCELED -> AuthenticatorFailure.UserCancelled(reason.message)
        BiometricPrompt.ERROR_NO_BIOMETRICS -> AuthenticatorFailure.NoBiometrics(reason.message)
        else -> AuthenticatorFailure.GeneralAuthenticatorError(reason.message)
    }

}
