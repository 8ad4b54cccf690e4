/*
 * Maps exceptions from a decrypt step to failures. An invalidated key stays distinct, so callers
 * can tell it apart from bad ciphertext or a bad cipher state.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.failure

import android.security.keystore.KeyPermanentlyInvalidatedException
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import org.dorvorix.base.domain.failure.Failure

internal class DecryptionFailureFactory : Failure.Factory<Throwable> {
    /**
     * IllegalStateException, block size, padding and AEAD tag errors all become DecryptionFailure
     * with the message or an empty string; any other exception goes to the default produce.
     */
    override fun produce(reason: Throwable): Failure<*> =
        when (reason) {
            is KeyPermanentlyInvalidatedException ->
                CryptoFailure.KeyPermanentlyInvalidatedFailure(
                    reason.message.orEmpty(),
                )

            is IllegalStateException,
            is IllegalBlockSizeException,
            is BadPaddingException,
            is AEADBadTagException,
            ->
                CryptoFailure.DecryptionFailure(
                    reason.message.orEmpty(),
                )

            else -> super.produce(reason)
        }
}
