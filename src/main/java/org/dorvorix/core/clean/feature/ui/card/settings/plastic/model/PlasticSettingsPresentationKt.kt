/*
 * Derives which plastic card settings options to show from a PaymentCard, the app config
 * cardLinking flag and the caller's ePin switch. Each flag is computed once from the card's state,
 * can-flags, id and inControlCpnId, then packed into a PlasticSettingsPresentation.
 */
@file:JvmName("PlasticSettingsPresentationKt")

package org.dorvorix.core.clean.feature.ui.card.settings.plastic.model

import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

fun definePlasticSettingsPresentation(plastic: PaymentCard, ePinIsEnabled: Boolean): PlasticSettingsPresentation {
    // Linking is offered only when the card allows it and the app config enables card linking.
    val cardLinkingEnabled = plastic.canLink and appConfig.cardLinking
    val canOrderCard = plastic.canOpen and not(plastic.canUnblock)
    val canActivateCard = plastic.state == PaymentCard.State.INACTIVE
    // An inControlCpnId above zero enables InControl security, while limits need it at zero or
    // below, so the two options are never both true.
    val hasLinkedAccount = plastic.inControlCpnId > 0
    val canShowCardPinOption = not(plastic.canUnblock) and (plastic.state == PaymentCard.State.ACTIVE)

    val canShowCardEPinOption = ePinIsEnabled && plastic.state == PaymentCard.State.ACTIVE && not(plastic.canUnblock)
    // An id above zero counts as an existing card and gates cancel, limits, freeze and images. For
    // example, id 0 with canOpen and canLink both false gives noOptionsAvailable true.
    val hasCard = plastic.id > 0
    val canShowCardLimits = hasCard && plastic.inControlCpnId <= 0
    val canFreezeCard = hasCard && (plastic.state == PaymentCard.State.ACTIVE)
    val canUnfreezeCard = plastic.canUnblock
    val canShowPlasticCardImages = hasCard && ((plastic.state == PaymentCard.State.ACTIVE) || plastic.canUnblock)
    // Nothing to open, link or manage for this card
    val noOptionsAvailable = not(plastic.canOpen) && !hasCard && not(plastic.canLink)

    return PlasticSettingsPresentation(
            linkCardOption = cardLinkingEnabled,
            orderCardOption = canOrderCard,
            activateCardOption = canActivateCard,
            freezeCardOption = canFreezeCard,
            unfreezeCardOption = canUnfreezeCard,
            changeCardPinOption = canShowCardPinOption,
            changeCardEPinOption = canShowCardEPinOption,
            inControlSecurityOption = hasLinkedAccount,
            cardLimitsOption = canShowCardLimits,
            cancelCardOption = hasCard,
            cardImagesVisibility = canShowPlasticCardImages,
            noOptionsAvailable = noOptionsAvailable
    )
}
