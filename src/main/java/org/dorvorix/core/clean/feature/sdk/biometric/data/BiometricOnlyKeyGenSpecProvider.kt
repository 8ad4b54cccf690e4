/*
 * Builds the keystore parameters for the key under the given alias: it can encrypt and decrypt,
 * uses CBC with PKCS7 padding, and is usable only after the user authenticates.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

class BiometricOnlyKeyGenSpecProvider : CryptoService.KeyGenSpecProvider {

    override fun provide(alias: String): KeyGenParameterSpec {
        return KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(true)
            .build()
    }
}
