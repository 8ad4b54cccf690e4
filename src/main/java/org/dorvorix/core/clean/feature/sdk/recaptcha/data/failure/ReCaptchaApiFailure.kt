/*
 * Turns errors from the reCAPTCHA SDK into typed failures that carry a numeric code. The nested
 * Factory has two entry points. produce checks for UninitializedException and gives any other
 * throwable to the parent GoogleApiFailure.Factory. produceGoogleFailure maps a Google
 * ApiException's statusCode to the subclass built with that same code, so the matched status and
 * the failure's payload agree.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.data.failure

import com.google.android.gms.common.api.ApiException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.GoogleApiFailure
import org.dorvorix.core.clean.feature.sdk.recaptcha.data.exception.UninitializedException

/**
 * The constructor is private, so only the nested subclasses can exist. The default code -2 is used
 * only by Uninitialized, which passes no code.
 */
sealed class ReCaptchaApiFailure private constructor(
    code: Int = -2
) : GoogleApiFailure(code), Failure.CausedBy {

    /**
     * Payload is the code as text: for example, Disabled gives "36004" and Uninitialized gives
     * "-2".
     */
    override val payload: String = code.toString()

    /**
     * This is the only variant whose causedBy defaults to null, so it can be built with no
     * arguments.
     */
    class Uninitialized(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure()

    class Disabled(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36004)

    class Unknown(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36005)

    class ChallengeExpired(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36006)

    class InvalidRequestToken(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36007)

    class InvalidPin(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36008)

    class PinMismatch(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36009)

    class AttemptsExhausted(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36010)

    class Aborted(
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement? = null
    ) : ReCaptchaApiFailure(36014)


    class Factory : GoogleApiFailure.Factory() {

        // The exception is wrapped in ExceptionFailure as the cause and is not thrown again.
        override fun produce(reason: Throwable): Failure<*> {
            return when (reason) {
                is UninitializedException -> Uninitialized(
                    causedBy = Failure.ExceptionFailure(reason)
                )

                else -> super.produce(reason)
            }
        }

        // For example, statusCode 36006 yields ChallengeExpired with payload "36006", and each
        // case wraps the exception in UnexpectedError. Codes 36011 to 36013, and any other
        // unmatched code, fall through to the parent.
        override fun produceGoogleFailure(exception: ApiException): GoogleApiFailure {
            return when (exception.statusCode) {
                36004 -> Disabled(causedBy = Failure.UnexpectedError(exception))
                36005 -> Unknown(causedBy = Failure.UnexpectedError(exception))
                36006 -> ChallengeExpired(causedBy = Failure.UnexpectedError(exception))
                36007 -> InvalidRequestToken(causedBy = Failure.UnexpectedError(exception))
                36008 -> InvalidPin(causedBy = Failure.UnexpectedError(exception))
                36009 -> PinMismatch(causedBy = Failure.UnexpectedError(exception))
                36010 -> AttemptsExhausted(causedBy = Failure.UnexpectedError(exception))
                36014 -> Aborted(causedBy = Failure.UnexpectedError(exception))
                else -> super.produceGoogleFailure(exception)
            }
        }
    }
}
