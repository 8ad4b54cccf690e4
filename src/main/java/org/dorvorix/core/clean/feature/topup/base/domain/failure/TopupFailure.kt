/*
 * Defines top-up failures; CannotExecuteCalculations is one shared instance whose payload is Unit,
 * so it carries no data.
 */
package org.dorvorix.core.clean.feature.topup.base.domain.failure

import org.dorvorix.base.domain.failure.Failure

abstract class TopupFailure<T: Any>(data: T) : Failure.FeatureFailure<T>(data) {
    object CannotExecuteCalculations: TopupFailure<Unit>(Unit)
}
