/*
 * Gives the crypto errors of this feature one sealed Failure hierarchy that carries a message
 * string. Key problems share the KeyFailure parent, while cipher setup, encryption and decryption
 * errors extend CryptoFailure directly.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.failure

import org.dorvorix.base.domain.failure.Failure

@Suppress("ClassOrdering")
sealed class CryptoFailure(
    data: String,
) : Failure.FeatureFailure<String>(data) {
    /**
     * Open so that callers can match any key problem with a single KeyFailure check.
     */
    open class KeyFailure(
        message: String,
    ) : CryptoFailure(message)

    class KeyGenerationFailure(
        message: String,
    ) : KeyFailure(message)

    class KeyAccessFailure(
        message: String,
    ) : KeyFailure(message)

    class KeyPermanentlyInvalidatedFailure(
        message: String,
    ) : KeyFailure(message)

    class InvalidCipherTransformation(
        message: String,
    ) : CryptoFailure(message)

    class UnsupportedPaddingScheme(
        message: String,
    ) : CryptoFailure(message)

    class EncryptionFailure(
        message: String,
    ) : CryptoFailure(message)

    class DecryptionFailure(
        message: String,
    ) : CryptoFailure(message)
}
