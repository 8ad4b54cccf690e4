/*
 * Sealed set of Sca failures; each subclass passes its request identifier string up as the
 * FeatureFailure data.
 */
package org.dorvorix.core.clean.feature.sdk.sca.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class ScaFailure(requestId: String): Failure.FeatureFailure<String>(data = requestId) {
     class ConfirmationRequired(requestId: String) : ScaFailure(requestId)
     class IncorrectPassword(requestId: String) : ScaFailure(requestId)
}
