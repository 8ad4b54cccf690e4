/*
 * Abstraction over biometric authentication: check availability, run a prompt bound to a Cipher
 * that reports one BiometricResult through a callback, or cancel it.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator

import javax.crypto.Cipher

import org.dorvorix.core.clean.feature.ui.biometric.model.Info

interface BiometricAuthenticator {
    fun isAvailable(): Boolean
    fun authenticate(info: Info, cipher: Cipher, callback: (BiometricResult) -> Unit)
    fun cancelAuthentication()
}
