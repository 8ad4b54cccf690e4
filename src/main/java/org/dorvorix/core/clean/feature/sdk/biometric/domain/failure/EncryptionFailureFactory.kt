/*
 * Maps exceptions from an encrypt step to failures. It uses the same key invalidation branch as
 * decryption, with a smaller set of cipher errors.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.failure

import android.security.keystore.KeyPermanentlyInvalidatedException
import javax.crypto.IllegalBlockSizeException
import org.dorvorix.base.domain.failure.Failure

internal class EncryptionFailureFactory : Failure.Factory<Throwable> {
    /**
     * IllegalStateException and IllegalBlockSizeException become EncryptionFailure; any other
     * exception goes to the default produce.
     */
    override fun produce(reason: Throwable): Failure<*> =
        when (reason) {
            is KeyPermanentlyInvalidatedException ->
                CryptoFailure.KeyPermanentlyInvalidatedFailure(
                    reason.message.orEmpty(),
                )

            is IllegalStateException,
            is IllegalBlockSizeException,
            ->
                CryptoFailure.EncryptionFailure(
                    reason.message.orEmpty(),
                )

            else -> super.produce(reason)
        }
}
