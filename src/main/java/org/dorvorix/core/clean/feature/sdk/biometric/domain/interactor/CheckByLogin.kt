/*
 * Ends the encryption check chain with a success event when the login already uses biometrics;
 * otherwise the decision passes to the next link.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.login.domain.event.LoginEvent
import org.dorvorix.either.Either
import org.dorvorix.either.success

class CheckByLogin(next: CheckEncryptionNeed? = null) : CheckEncryptionNeed(next) {
    override suspend fun run(params: Params): Either<Failure<*>, LoginEvent<*>> {
        if (params.login.biometric) {
            return success(LoginEvent.Success())
        }

        // Falls through to the base class, which runs the next link or, at the chain's end, asks
        // for encryption.
        return super.run(params)
    }
}
