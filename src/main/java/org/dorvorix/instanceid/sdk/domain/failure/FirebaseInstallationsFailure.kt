package org.dorvorix.instanceid.sdk.domain.failure

import org.dorvorix.base.domain.failure.Failure

/**
 * Failures here carry no payload, so Unit is passed to the base type.
 */
sealed class FirebaseInstallationsFailure : Failure.FeatureFailure<Unit>(Unit) {
    /**
     * The message text is the only detail this failure carries.
     */
    class InstallationIdUnavailable(val message: String) : FirebaseInstallationsFailure()
}
