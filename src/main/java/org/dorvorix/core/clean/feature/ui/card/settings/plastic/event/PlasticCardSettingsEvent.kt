/*
 * Declares a sealed set of plastic card settings events, each passing its typed payload to the
 * base Event constructor.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.ChangePlasticCardPinPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticCardImagePresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticInControlPresentation
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.model.PlasticSettingsPresentation

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class PlasticCardSettingsEvent<T>(data: T) : Event<T>(data) {

    class LinkCard(accountId: Long) : PlasticCardSettingsEvent<Long>(accountId)

    class OrderCard(accountId: Long) : PlasticCardSettingsEvent<Long>(accountId)

    /**
     * This event carries no payload, so it passes Unit. As a plain class, two instances are never
     * equal.
     */
    class FreezeCard : PlasticCardSettingsEvent<Unit>(Unit)

    class UnfreezeCard : PlasticCardSettingsEvent<Unit>(Unit)

    class CancelCard : PlasticCardSettingsEvent<Unit>(Unit)

    class CardPanCopied : PlasticCardSettingsEvent<Unit>(Unit)

    class ChangeCardPin(cardDetails: ChangePlasticCardPinPresentation)
        : PlasticCardSettingsEvent<ChangePlasticCardPinPresentation>(cardDetails)

    /**
     * Carries a card id, unlike LinkCard and OrderCard, which carry an account id.
     */
    class ChangeCardEPin(cardId: Long) : PlasticCardSettingsEvent<Long>(cardId)

    class InControlSettings(details: PlasticInControlPresentation)
        : PlasticCardSettingsEvent<PlasticInControlPresentation>(details)

    class CardImagesReady(cardPresentation: PlasticCardImagePresentation)
        : PlasticCardSettingsEvent<PlasticCardImagePresentation>(cardPresentation)

    class AvailableSettingsDefined(settings: PlasticSettingsPresentation)
        : PlasticCardSettingsEvent<PlasticSettingsPresentation>(settings)
}
