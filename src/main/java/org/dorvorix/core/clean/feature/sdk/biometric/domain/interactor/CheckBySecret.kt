/*
 * Ends the encryption check chain with success when a secret is already stored for the login's
 * phone; otherwise the next link decides.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.login.domain.event.LoginEvent
import org.dorvorix.either.Either
import org.dorvorix.either.success

class CheckBySecret(next: CheckEncryptionNeed? = null) : CheckEncryptionNeed(next) {

    override suspend fun run(params: Params): Either<Failure<*>, LoginEvent<*>> {
        // The caller supplies the lookup through Params, so this link knows nothing about secret
        // storage.
        val secret = params.userSecretProvider(params.login.phone)
        // Any non-empty secret counts as stored.
        if (secret.isNotEmpty()) {
            return success(LoginEvent.Success())
        }
        return super.run(params)
    }
}
