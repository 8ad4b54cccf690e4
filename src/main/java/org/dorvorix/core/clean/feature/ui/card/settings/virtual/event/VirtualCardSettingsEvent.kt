/*
 * Defines the closed set of events the virtual card settings screen can emit, each wrapping its
 * payload in the base Event type. Events that start a flow carry an account or card id, rendering
 * events carry presentation models, and plain signals carry Unit.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.ChangeVirtualCardPinPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualCardImagePresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualInControlPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.model.VirtualSettingsPresentation

/**
 * Sealed plus a private constructor limits subclasses to the nested ones, so a when over these
 * events can be exhaustive.
 */
sealed class VirtualCardSettingsEvent<T> private constructor(data: T) : Event<T>(data) {
    /**
     * CreateCard and ReplaceCard carry an account id, unlike ChangeCardEPin, which carries a card
     * id.
     */
    class CreateCard(accountId: Long) : VirtualCardSettingsEvent<Long>(accountId)
    class ReplaceCard(accountId: Long) : VirtualCardSettingsEvent<Long>(accountId)
    /**
     * Events with no data pass Unit so they still fit the generic payload type.
     */
    class CancelCard : VirtualCardSettingsEvent<Unit>(Unit)
    class FreezeCard : VirtualCardSettingsEvent<Unit>(Unit)
    class UnfreezeCard : VirtualCardSettingsEvent<Unit>(Unit)
    class CardPanCopied : VirtualCardSettingsEvent<Unit>(Unit)
    class RenderCardImages(cardPresentation: VirtualCardImagePresentation) :
        VirtualCardSettingsEvent<VirtualCardImagePresentation>(cardPresentation)

    class ChangeCardPin(cardDetails: ChangeVirtualCardPinPresentation) :
        VirtualCardSettingsEvent<ChangeVirtualCardPinPresentation>(cardDetails)

    class ChangeCardEPin(cardId: Long) : VirtualCardSettingsEvent<Long>(cardId)
    class InControlSettings(details: VirtualInControlPresentation) :
        VirtualCardSettingsEvent<VirtualInControlPresentation>(details)

    /**
     * Carries the settings options to display as one presentation object.
     */
    class RenderAvailableSettings(options: VirtualSettingsPresentation) :
        VirtualCardSettingsEvent<VirtualSettingsPresentation>(options)
}
