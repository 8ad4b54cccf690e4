/*
 * Failures specific to card linking. CardNotFound carries a String payload.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class LinkCardFailure<out T : Any>(data: T) : Failure.FeatureFailure<T>(data) {
    class CardNotFound(data: String) : LinkCardFailure<String>(data)
}
