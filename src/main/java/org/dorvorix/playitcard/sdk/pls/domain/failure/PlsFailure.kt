/*
 * Feature failure that SaveClientAnswer returns when a mandatory answer is left unselected.
 */
package org.dorvorix.playitcard.sdk.pls.domain.failure

import org.dorvorix.base.domain.failure.Failure

sealed class PlsFailure<out T : Any>(data: T) : Failure.FeatureFailure<T>(data) {
    object MandatoryTncNotAgreed : PlsFailure<Unit>(Unit)
}
