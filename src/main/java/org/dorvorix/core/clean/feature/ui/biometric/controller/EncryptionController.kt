/*
 * Runs encryption behind a biometric prompt: authenticate stores the data, lets the view model
 * prepare encryption, hands the prepared value to the authenticator, then gives the stored data
 * and the result, as an Either, to the view model.
 */
package org.dorvorix.core.clean.feature.ui.biometric.controller

import androidx.fragment.app.Fragment
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricAuthenticator
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricResult
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.toEither
import org.dorvorix.core.clean.feature.ui.biometric.model.Info

/**
 * Controller that encrypts data once the user has passed the biometric authentication.
 */
class EncryptionController(fragment: Fragment, authenticator: BiometricAuthenticator) :
        AbstractBiometricController(fragment, authenticator) {

    /**
     * Set in authenticate before the prompt starts; proceedResult reads it, and reading it before
     * the first authenticate throws.
     */
    private lateinit var data: String

    override fun authenticate(info: Info, data: String) {
        this.data = data
        viewModel.prepareEncryption {
            authenticator.authenticate(info, it) { result ->
                proceedResult(result = result)
            }
        }
    }

    private fun proceedResult(result: BiometricResult) {
        viewModel.proceedEncryption(data, result.toEither())
    }
}
