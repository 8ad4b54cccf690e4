/*
 * Sealed family of failures for the user-verification feature, one subtype each for
 * initialization, verification and shutdown. Each subtype carries an optional cause Failure and an
 * optional stack position, both null by default, and passes Unit as the payload.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class UserVerifierFailure : Failure.FeatureFailure<Unit>(Unit), Failure.CausedBy {

    class InitializationError(
            override val causedBy: Failure<*>? = null,
            override val at: StackTraceElement? = null
    ) : UserVerifierFailure()

    class VerificationError(
            override val causedBy: Failure<*>? = null,
            override val at: StackTraceElement? = null
    ) : UserVerifierFailure()

    class ShutDownError(
            override val causedBy: Failure<*>? = null,
            override val at: StackTraceElement? = null
    ) : UserVerifierFailure()
}
