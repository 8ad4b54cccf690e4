package org.dorvorix.core.clean.feature.ui.biometric.controller.suspendable

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.SensitiveProperty
import org.dorvorix.core.clean.feature.ui.biometric.model.Info
import org.dorvorix.either.Either

/**
 * A suspendable biometric controller that can be used to authenticate a user.
 */
interface SuspendableBiometricController {
    /**
     * Authenticate the user.
     *
     * @param info The info to display in the dialog.
     * @param data The data to encrypt or decrypt.
     * @return The result of the authentication.
     */
    suspend fun authenticate(
        info: Info,
        data: String
    ): Either<Failure<*>, SensitiveProperty<String>>

    /**
     * Whether authentication can be offered. The decryption implementation passes on the answer
     * from its DecryptionController unchanged.
     */
    fun isAvailable(): Boolean
}
