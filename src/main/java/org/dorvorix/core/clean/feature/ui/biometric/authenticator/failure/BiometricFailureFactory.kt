/*
 * Maps a BiometricResult to a failure. Errors are passed to the injected error factory, a rejected
 * attempt becomes InvalidBiometrics, and a missing cipher becomes NoCipherReturned.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator.failure

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricResult

internal class BiometricFailureFactory(
    private val errorFactory: Failure.Factory<BiometricResult.UnrecoverableError>
) : Failure.Factory<BiometricResult> {

    /**
     * AuthenticationSuccess has no branch here, so it reaches the inherited
     * Failure.Factory.produce.
     */
    override fun produce(reason: BiometricResult): Failure<*> = when (reason) {
        is BiometricResult.UnrecoverableError -> errorFactory.produce(reason)
        is BiometricResult.AuthenticationFailure -> AuthenticatorFailure.InvalidBiometrics
        is BiometricResult.NoCipherReturned -> AuthenticatorFailure.NoCipherReturned
        else -> super.produce(reason)
    }

}
