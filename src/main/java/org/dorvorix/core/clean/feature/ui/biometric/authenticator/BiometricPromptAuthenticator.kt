/*
 * Implements BiometricAuthenticator with AndroidX BiometricPrompt hosted by a fragment.
 * authenticate stores the caller's callback and starts the prompt with the cipher wrapped as a
 * CryptoObject. Prompt events reach the three process methods through AuthenticationCallback on
 * the main executor, become BiometricResult values, go to the stored callback, and are then
 * logged.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator

import androidx.annotation.VisibleForTesting
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricManager.from
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.CryptoObject
import androidx.core.content.ContextCompat.getMainExecutor
import androidx.fragment.app.Fragment

import java.util.concurrent.Executor

import javax.crypto.Cipher

import org.dorvorix.core.clean.feature.sdk.sca.domain.extension.debugSca
import org.dorvorix.core.clean.feature.ui.biometric.model.Info

class BiometricPromptAuthenticator(private val fragment: Fragment) : BiometricAuthenticator {

    /**
     * Created on the first authenticate or cancelAuthentication call, so the fragment must already
     * have a context, which the executor reads through requireContext.
     */
    private val biometricPrompt: BiometricPrompt by lazy {
        BiometricPrompt(
            fragment,
            getCallbackExecutor(),
            AuthenticationCallback(::processError, ::processSuccess, ::processFailure)
        )
    }

    /**
     * Replaced by each authenticate call, so results go only to the latest caller; the initial
     * no-op drops events that arrive before any call.
     */
    private var callback: (BiometricResult) -> Unit = {}

    /**
     * Prompt callbacks are dispatched on the main thread.
     */
    private fun getCallbackExecutor(): Executor = getMainExecutor(fragment.requireContext())

    override fun isAvailable(): Boolean {
        val biometricManager = from(fragment.requireContext())
        // Any other status, such as no hardware or nothing enrolled, reports unavailable.
        return biometricManager.canAuthenticate() == BIOMETRIC_SUCCESS
    }

    override fun authenticate(info: Info, cipher: Cipher, callback: (BiometricResult) -> Unit) {
        this.callback = callback
        // The CryptoObject makes a successful prompt hand the unlocked cipher back, where
        // processSuccess reads it.
        biometricPrompt.authenticate(info.toPromptInfo(), CryptoObject(cipher))
    }

    override fun cancelAuthentication() {
        biometricPrompt.cancelAuthentication()
    }

    @VisibleForTesting
    fun processError(
        errorCode: Int,
        errorMessage: CharSequence
    ) {
        // A terminal error: the callback gets the code and message first, and the result is logged
        // afterwards.
        BiometricResult.UnrecoverableError(errorCode, errorMessage.toString())
            .also(callback)
            .debugSca(PROCESS_ERROR_TAG)
    }

    @VisibleForTesting
    fun processSuccess(result: AuthenticationResult) {
        // The result may carry no crypto object; that case goes to the callback as
        // NoCipherReturned and is not logged.
        val cipher = result.cryptoObject?.cipher
        if (cipher == null) {
            callback(BiometricResult.NoCipherReturned)
        } else {
            BiometricResult.AuthenticationSuccess(cipher)
                .also(callback)
                .debugSca(PROCESS_SUCCESS_TAG)
        }
    }

    @VisibleForTesting
    fun processFailure() {
        // The prompt stays open after a rejected attempt, so the callback may receive several
        // failures before a final result.
        BiometricResult.AuthenticationFailure
            .also(callback)
            .debugSca(PROCESS_FAILURE_TAG)
    }
}
