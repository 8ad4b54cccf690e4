/*
 * Defines the SCA challenge failures; each is a data-free object extending FeatureFailure with
 * Unit.
 */
package org.dorvorix.core.clean.feature.ui.sca.controller.failure

import org.dorvorix.base.domain.failure.Failure

sealed class ScaChallengeFailure : Failure.FeatureFailure<Unit>(Unit) {
    object NoScaProvided : ScaChallengeFailure()
    object ScaInputDismissed : ScaChallengeFailure()
}
