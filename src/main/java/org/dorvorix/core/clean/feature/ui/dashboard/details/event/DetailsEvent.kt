/*
 * Defines the events the dashboard details screen emits, each carrying its payload through the
 * Event base class.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.ActionsType
import org.dorvorix.core.clean.feature.ui.dashboard.details.model.DetailsPresentation

/**
 * Being sealed, a when over DetailsEvent can cover every case.
 */
sealed class DetailsEvent<T>(data: T) : Event<T>(data) {

    class ActionTypeDefined(type: ActionsType) : DetailsEvent<ActionsType>(type)

    /**
     * This and DetailsLoaded pass Unit to the base and keep their data in their own properties.
     */
    data class ItemSelected(val item: TransactionPresentation) : DetailsEvent<Unit>(Unit)

    data class DetailsLoaded(val details: DetailsPresentation) : DetailsEvent<Unit>(Unit)
}
