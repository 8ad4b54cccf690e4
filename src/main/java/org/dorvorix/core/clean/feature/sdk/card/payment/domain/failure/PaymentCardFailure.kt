/*
 * Describes the failures the payment card feature can report, grouped in a sealed hierarchy so a
 * when over them can be exhaustive.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.model.enums.CardholderNameState

/**
 * Every subtype passes Unit as the base failure value, so any details sit in their own fields or
 * payload.
 */
sealed class PaymentCardFailure : Failure.FeatureFailure<Unit>(Unit) {

    /**
     * PIN code is invalid
     */
    class InvalidPin(override val causedBy: Failure<*>? = null, override val at: StackTraceElement? = null) : PaymentCardFailure(), Failure.CausedBy {

        // length of pin is not correct
        class Length(val expected: Int, val actual: Int) : PaymentCardFailure() {
            /**
             * Built once at construction; for expected 4 and actual 6 it reads "Expected length
             * was 4 but actual was 6".
             */
            override val payload: String = "Expected length was $expected but actual was $actual"
        }

        /**
         * Length and this class are nested in InvalidPin only by scope; both extend
         * PaymentCardFailure directly, so an is InvalidPin check does not match them.
         */
        class ForbiddenCharacters : PaymentCardFailure()
    }

    /**
     * Card Holder name is invalid
     */
    class InvalidCardholder(val state: CardholderNameState) : PaymentCardFailure()

    class CardLoadingTimeout : PaymentCardFailure()

    /**
     * As a data class, two instances with the same expected and actual types compare equal.
     */
    data class WrongCardType(val expected: PaymentCard.Type, val actual: PaymentCard.Type) : PaymentCardFailure()
}
