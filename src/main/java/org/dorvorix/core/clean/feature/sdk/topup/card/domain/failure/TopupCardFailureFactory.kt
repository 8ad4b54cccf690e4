/*
 * Maps bad-request failures from the top-up card flow onto feature-specific failures.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.failure

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure

class TopupCardFailureFactory : BadRequestFailureFactory {
    /**
     * Any of the five listed codes becomes LimitExceeded with the server's error message; every
     * other code returns the original BadRequest unchanged.
     */
    override fun produce(reason: Failure.BadRequest): Failure<*> = when (reason.errorCode) {
        "DIP-00216", "DIP-00217", "DIP-00218",
        "DIP-00219", "DIP-00220" ->
            TopupCardFailure.LimitExceeded(reason.errorMessage)
        else -> reason
    }
}
