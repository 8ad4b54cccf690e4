package org.dorvorix.core.clean.feature.ui.biometric.controller.failure

import org.dorvorix.base.domain.failure.Failure

/**
 * Failures that can occur during a decryption operation.
 */
sealed class DecryptionFailure(reason: Failure<*>) : Failure.FeatureFailure<Failure<*>>(reason) {

    /**
     * The decryption failed because of a crypto failure.
     */
    class CryptoFailure(reason: Failure<*>) : DecryptionFailure(reason)

    /**
     * The decryption failed because of an authenticator failure.
     */
    class AuthenticatorFailure(reason: Failure<*>) : DecryptionFailure(reason)

}
