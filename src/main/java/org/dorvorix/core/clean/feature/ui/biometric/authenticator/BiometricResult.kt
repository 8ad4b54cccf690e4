/*
 * Outcomes of a biometric prompt: an error code with its message, success with a Cipher, a failed
 * attempt, or no cipher returned.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator

import javax.crypto.Cipher

sealed class BiometricResult {

    data class UnrecoverableError(val code: Int, val message: String) : BiometricResult()

    data class AuthenticationSuccess(val cipher: Cipher) : BiometricResult()

    object AuthenticationFailure : BiometricResult()

    object NoCipherReturned : BiometricResult()

}
