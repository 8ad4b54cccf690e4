/*
 * Failures of the in-app review flow as a sealed hierarchy of feature failures carrying Unit; two
 * cases hold an optional message defaulting to String.empty().
 */
package org.dorvorix.clientengaging.sdk.domain.failure

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.empty

sealed class ClientEngagingFailure : Failure.FeatureFailure<Unit>(Unit) {
    class ReviewInfoNotLoaded(val message: String = String.empty()) : ClientEngagingFailure()
    class ReviewLaunchedWithoutInfoLoaded : ClientEngagingFailure()
    class ReviewLaunchFailed(val message: String = String.empty()) : ClientEngagingFailure()
}
