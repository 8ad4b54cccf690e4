/*
 * Decrypts data behind a biometric prompt. The view model prepares a cipher for the data, the
 * authenticator shows the prompt with that cipher, and the result returns to the view model
 * together with the same data.
 */
package org.dorvorix.core.clean.feature.ui.biometric.controller

import androidx.fragment.app.Fragment
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricAuthenticator
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricResult
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.toEither
import org.dorvorix.core.clean.feature.ui.biometric.model.Info

class DecryptionController(fragment: Fragment, authenticator: BiometricAuthenticator)
    : AbstractBiometricController(fragment, authenticator) {

    /**
     * The data is stored before prepareDecryption starts, so the prompt callback can pass the same
     * data to proceedDecryption.
     */
    private lateinit var data: String

    override fun authenticate(info: Info, data: String) {
        this.data = data
        viewModel.prepareDecryption(data) { cipher ->
            authenticator.authenticate(info, cipher) { result -> proceedResult(result) }
        }
    }

    private fun proceedResult(result: BiometricResult) =
        viewModel.proceedDecryption(data, result.toEither())

}
