/*
 * Translates exceptions thrown while getting keys and ciphers into CryptoFailure types. An
 * invalidated key, a key generation error, a keystore or certificate read error, a missing
 * algorithm and a missing padding each map to their own failure. Every mapped failure keeps the
 * exception's message, or an empty string when the message is null.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.failure

import android.security.keystore.KeyPermanentlyInvalidatedException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.NoSuchPaddingException
import org.dorvorix.base.domain.failure.Failure

internal class CipherFailureFactory : Failure.Factory<Throwable> {
    /**
     * The first matching branch wins: for example, a KeyStoreException with message "locked"
     * becomes KeyAccessFailure("locked"), while an exception not listed here goes to the
     * interface's default produce.
     */
    override fun produce(reason: Throwable): Failure<*> =
        when (reason) {
            is KeyPermanentlyInvalidatedException ->
                CryptoFailure.KeyPermanentlyInvalidatedFailure(
                    reason.message.orEmpty(),
                )

            is InvalidAlgorithmParameterException,
            is NoSuchProviderException,
            ->
                CryptoFailure.KeyGenerationFailure(
                    reason.message.orEmpty(),
                )

            is KeyStoreException,
            is CertificateException,
            is UnrecoverableKeyException,
            is IOException,
            ->
                CryptoFailure.KeyAccessFailure(
                    reason.message.orEmpty(),
                )

            is NoSuchAlgorithmException ->
                CryptoFailure.InvalidCipherTransformation(
                    reason.message.orEmpty(),
                )

            is NoSuchPaddingException ->
                CryptoFailure.UnsupportedPaddingScheme(
                    reason.message.orEmpty(),
                )

            else -> super.produce(reason)
        }
}
