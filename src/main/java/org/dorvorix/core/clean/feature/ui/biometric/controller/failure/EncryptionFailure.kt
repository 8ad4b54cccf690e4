package org.dorvorix.core.clean.feature.ui.biometric.controller.failure

import org.dorvorix.base.domain.failure.Failure

/**
 * Failures that can occur during an encryption operation.
 */
sealed class EncryptionFailure(reason: Failure<*>) : Failure.FeatureFailure<Failure<*>>(reason) {

    /**
     * The encryption failed because of a crypto failure.
     */
    class CryptoFailure(reason: Failure<*>) : EncryptionFailure(reason)

    /**
     * The encryption failed because of an authenticator failure.
     */
    class AuthenticatorFailure(reason: Failure<*>) : EncryptionFailure(reason)
}
