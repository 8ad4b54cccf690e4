/*
 * Adapts BiometricPrompt's abstract callback to three lambdas, one each for errors, successes and
 * failed attempts, so callers need not subclass; every lambda defaults to doing nothing.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator

import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult

internal class AuthenticationCallback(
    private val onError: (errorCode: Int, errorMessage: CharSequence) -> Unit = { _, _ -> },
    private val onSuccess: (AuthenticationResult) -> Unit = {},
    private val onFailure: () -> Unit = {}
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        onError(errorCode, errString)
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        onSuccess(result)
    }

    // A rejected biometric that the user may retry; unlike an error, it does not end the prompt.
    override fun onAuthenticationFailed() {
        onFailure()
    }
}
