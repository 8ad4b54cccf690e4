/*
 * Forwards each domain event to the TopupCardViewModel's postEvent, so the model can serve as an
 * event callback.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.base.domain.event.Event

internal class TopupAccountEventPoster(
    private val model: TopupCardViewModel
) : (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) = model.postEvent(event)

}
