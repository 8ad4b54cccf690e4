/*
 * Tries SCA by biometric decryption of the password held in the client session and returns it as a
 * PasswordScaResult. If biometric cannot run or decryption fails, control passes down the chain.
 */
package org.dorvorix.core.clean.feature.ui.sca.controller

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore
import org.dorvorix.core.clean.feature.ui.biometric.controller.suspendable.SuspendableDecryptionController
import org.dorvorix.core.clean.feature.ui.biometric.model.Info
import org.dorvorix.core.clean.feature.ui.sca.extension.foldSuspendable
import org.dorvorix.core.clean.feature.ui.sca.model.PasswordScaResult
import org.dorvorix.core.clean.feature.ui.sca.model.ScaResult
import org.dorvorix.either.Either

class BiometricScaController(
    private val decryptionController: SuspendableDecryptionController,
    private val clientSessionStore: ClientSessionStore,
    private val info: Info,
    next: ScaController? = null
) : BaseScaController(next) {

    override suspend fun authenticate(): Either<Failure<*>, ScaResult> {
        // The or operator does not short-circuit, so the session store is read even when
        // decryption is unavailable.
        if (not(decryptionController.isAvailable()) or clientSessionStore.get().password.isNullOrEmpty()) {
            return super.authenticate()
        }

        // Reads the store again, and the non-null assertion relies on the check above. A failed
        // decryption goes to the next controller instead of being returned.
        return decryptionController.authenticate(info, clientSessionStore.get().password!!)
            .foldSuspendable(
                { super.authenticate() }
            ) { password -> Either.Right(PasswordScaResult(password)) }
    }
}
