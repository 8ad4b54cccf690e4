/*
 * Bad-request failure factory for card linking. produce returns the given reason as it is, without
 * turning it into a LinkCardFailure.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.domain.failure

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure

internal class LinkCardServerFailureFactory : BadRequestFailureFactory {

    override fun produce(reason: Failure.BadRequest): Failure<*> {
        return reason
    }

    companion object {
        private const val ERROR_CODE_CARD_NOT_FOUND = "DIP-00571"
    }
}
