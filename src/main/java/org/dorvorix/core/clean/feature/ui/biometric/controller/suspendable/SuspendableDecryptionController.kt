package org.dorvorix.core.clean.feature.ui.biometric.controller.suspendable

import kotlinx.coroutines.suspendCancellableCoroutine
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.SensitiveProperty
import org.dorvorix.core.clean.feature.ui.biometric.controller.DecryptionController
import org.dorvorix.core.clean.feature.ui.biometric.model.Info
import org.dorvorix.either.Either

/**
 * A suspendable biometric controller that can be used to authenticate a user for decryption.
 */
class SuspendableDecryptionController(
    private val decryptionController: DecryptionController
) : SuspendableBiometricController {

    /**
     * Authenticate the user.
     *
     * @param info The info to display in the dialog.
     * @param data The data to decrypt.
     * @return The result of the authentication.
     */
    override suspend fun authenticate(
        info: Info,
        data: String
    ): Either<Failure<*>, SensitiveProperty<String>> =
        suspendCancellableCoroutine { continuation ->
            decryptionController.setup(
                ResultController(continuation)
            )

            // Setup comes first, so results delivered during authenticate already reach this
            // continuation. The coroutine resumes only on a decryption success, a crypto failure or
            // an unrecoverable authenticator failure.
            decryptionController.authenticate(info, data)
        }

    override fun isAvailable(): Boolean {
        return decryptionController.isAvailable
    }

}
