/*
 * Sealed set of feature failures for Google Play services availability calls, each wrapping the
 * Throwable that caused it, with a Unit payload.
 */
package org.dorvorix.core.clean.feature.sdk.googleapi.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class GoogleApiAvailabilityFailure : Failure.FeatureFailure<Unit>(Unit) {
    class ApiUnavailable(val e: Throwable) : GoogleApiAvailabilityFailure()
    class UnknownError(val e: Throwable) : GoogleApiAvailabilityFailure()
    class ResolutionFailure(val e: Throwable) : GoogleApiAvailabilityFailure()
}
