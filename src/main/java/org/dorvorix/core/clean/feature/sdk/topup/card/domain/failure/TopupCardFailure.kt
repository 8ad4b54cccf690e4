/*
 * Defines a closed set of top-up card failures, each a feature failure with a Unit payload.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class TopupCardFailure : Failure.FeatureFailure<Unit>(Unit) {
    data class LimitExceeded(val message: String) : TopupCardFailure()

    /**
     * Carries no data, so one shared instance serves every use.
     */
    object CannotExecuteCalculations : TopupCardFailure()
}
