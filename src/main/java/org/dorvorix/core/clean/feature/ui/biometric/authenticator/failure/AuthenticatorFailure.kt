/*
 * Failure types that biometric authentication can end in, built on the shared FeatureFailure base.
 * The unrecoverable subclasses carry the prompt's error message as their data, and the two general
 * failures carry Unit. The unrecoverable classes are internal, so code outside this module can
 * only name the two general objects and the sealed parent.
 */
package org.dorvorix.core.clean.feature.ui.biometric.authenticator.failure

import org.dorvorix.base.domain.failure.Failure

sealed class AuthenticatorFailure<T : Any>(data: T) : Failure.FeatureFailure<T>(data) {

    // unrecoverable failures

    internal abstract class UnrecoverableFailure(message: String) : AuthenticatorFailure<String>(message)

    internal class HardwareUnavailable(message: String) : UnrecoverableFailure(message)

    internal class UserCancelled(message: String) : UnrecoverableFailure(message)

    internal class NegativeButton(message: String) : UnrecoverableFailure(message)

    internal class NoBiometrics(message: String) : UnrecoverableFailure(message)

    internal class Timeout(message: String) : UnrecoverableFailure(message)

    internal class AttemptsLimitReached(message: String) : UnrecoverableFailure(message)

    internal class GeneralAuthenticatorError(message: String) : UnrecoverableFailure(message)

    // general failures

    object InvalidBiometrics : AuthenticatorFailure<Unit>(Unit)

    /**
     * This is a different type from BiometricResult.NoCipherReturned, and BiometricFailureFactory
     * maps that result to this object.
     */
    object NoCipherReturned : AuthenticatorFailure<Unit>(Unit)

}
