/*
 * Models the failures of the Google Pay feature as one sealed hierarchy on top of
 * GoogleApiFailure, so each one can also carry a causing failure and a stack location. Most
 * subclasses pass no code and so report the default -2. Five of them carry a fixed numeric code,
 * and the nested Factory produces exactly those five from an ApiException with the same status
 * code. It hands any other status to the parent factory.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.failure

import com.google.android.gms.common.api.ApiException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.GoogleApiFailure

/**
 * The code goes straight to the GoogleApiFailure constructor. The causedBy and at parameters are
 * overridden again by the subclasses that take them.
 */
sealed class GPayFailure(
    code: Int = -2, override val causedBy: Failure<*>? = null,
    override val at: StackTraceElement? = null
) : GoogleApiFailure(code), Failure.CausedBy {
    /**
     * Plain classes such as this one compare by identity. The data classes compare by their
     * causedBy and at values.
     */
    class Uninitialized : GPayFailure()
    data class CanNotAddCardToGPay(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null): GPayFailure()

    /**
     * These subclasses must be given causedBy and at explicitly, and all of them report code -2.
     */
    data class CardPayloadError(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    data class TokenizationError(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    data class CardDeletionError(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    data class NoActiveCards(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    class CardCanNotBeSetAsDefault(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    class SetAsDefaultCancelled: GPayFailure()
    class SetGPayForNfcError: GPayFailure()
    data class TokenReferencesFailure(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    data class NoActiveTokenReferencesFailure(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    data class NoTokenizedCards(override val causedBy: Failure<*>?, override val at: StackTraceElement?): GPayFailure()
    class UnexpectedError: GPayFailure()

    /**
     * This code must match the Factory branch for the same status, so that a mapped failure
     * reports the code it came from.
     */
    data class NoActiveWallet(
        override val causedBy: Failure<*>?, override val at: StackTraceElement? = null
    ) : GPayFailure(15002)

    data class TokenNotFound(
        override val causedBy: Failure<*>?, override val at: StackTraceElement? = null
    ) : GPayFailure(15003)

    data class InvalidTokenState(
        override val causedBy: Failure<*>?, override val at: StackTraceElement? = null
    ) : GPayFailure(15004)

    data class AttestationError(
        override val causedBy: Failure<*>?, override val at: StackTraceElement? = null
    ) : GPayFailure(15005)

    data class Unavailable(
        override val causedBy: Failure<*>? = null, override val at: StackTraceElement? = null
    ) : GPayFailure(15009)

    class Factory : GoogleApiFailure.Factory() {

        // Maps Tap and Pay status codes to their failures, anything else goes to the generic factory
        override fun produceGoogleFailure(exception: ApiException): GoogleApiFailure =
            when (exception.statusCode) {
                // Each branch wraps the ApiException as causedBy and leaves at null. For example,
                // status 15003 yields a TokenNotFound whose code is 15003.
                15002 -> NoActiveWallet(causedBy = Failure.UnexpectedError(exception))
                15003 -> TokenNotFound(causedBy = Failure.UnexpectedError(exception))
                15004 -> InvalidTokenState(causedBy = Failure.UnexpectedError(exception))
                15005 -> AttestationError(causedBy = Failure.UnexpectedError(exception))
                15009 -> Unavailable(causedBy = Failure.UnexpectedError(exception))
                else -> super.produceGoogleFailure(exception)
            }
    }
}
