/*
 * Models the ways phone verification can fail, and maps server bad-request responses onto them.
 * Factory turns a bad request whose error code equals ERROR_CODE_ALREADY_REGISTERED into
 * AlreadyRegistered, keeping the server's message, and passes every other bad request through
 * unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.failure

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure

sealed class PhoneVerificationFailure : Failure.FeatureFailure<Unit>(Unit) {

    companion object {

        const val ERROR_CODE_ALREADY_REGISTERED: String = "DIP-00190"
    }

    class AlreadyRegistered(val message: String) : PhoneVerificationFailure()

    class VerificationTimeout : PhoneVerificationFailure()

    class NoVerifyCode : PhoneVerificationFailure()

    /**
     * Both parameters default to null, so callers may create this failure without a cause or
     * location; DeviceNotVerified instead requires both to be passed explicitly.
     */
    class MessagingTokenIsAbsent(override val causedBy: Failure<*>? = null, override val at: StackTraceElement? = null) :
        PhoneVerificationFailure(), Failure.CausedBy

    class DeviceNotVerified(override val causedBy: Failure<*>?, override val at: StackTraceElement?) :
        PhoneVerificationFailure(), Failure.CausedBy

    class Factory : BadRequestFailureFactory {

        override fun produce(reason: Failure.BadRequest): Failure<*> {
            return when (reason.errorCode) {
                ERROR_CODE_ALREADY_REGISTERED -> AlreadyRegistered(reason.errorMessage)
                else -> reason
            }
        }
    }
}
