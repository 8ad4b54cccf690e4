/*
 * Defines the details screen's events, each handing its typed payload to the base Event.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.ActionsType

sealed class DetailsEvent<T>(data: T) : Event<T>(data = data) {

    /**
     * Carries the ActionsType as its data.
     */
    class ActionTypeDefined(type: ActionsType) : DetailsEvent<ActionsType>(data = type)
}
