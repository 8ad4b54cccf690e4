/*
 * Card-ordering failures; InvalidCardholder is the only case and carries Unit as its data.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.failure

import org.dorvorix.base.domain.failure.Failure

sealed class OrderCardFailure<T : Any>(data: T) : Failure.FeatureFailure<T>(data) {
    object InvalidCardholder : OrderCardFailure<Unit>(Unit)
}
