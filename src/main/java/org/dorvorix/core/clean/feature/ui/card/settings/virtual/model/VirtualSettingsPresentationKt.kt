/*
 * Maps a payment card and the ePIN setting to the virtual settings flags; the JvmName gives Java
 * callers the class VirtualSettingsPresentationKt instead of the default
 * VirtualSettingsPresentationKtKt.
 */
@file:JvmName("VirtualSettingsPresentationKt")

package org.dorvorix.core.clean.feature.ui.card.settings.virtual.model

import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

/**
 * Example: id 5, canUnblock true, inControlCpnId 0 gives unfreeze, replace, cancel, limits and
 * images, but no create, PIN, ePIN, freeze or in-control option.
 */
fun defineVirtualSettingsPresentation(virtual: PaymentCard, ePinIsEnabled: Boolean) = VirtualSettingsPresentation(
    createCardOption = virtual.canOpen and not(virtual.canUnblock),
    inControlSettingsOption = virtual.inControlCpnId > 0L,
    cardLimitsOption = (virtual.id > 0L) and (virtual.inControlCpnId <= 0L),
    replaceCardOption = virtual.id > 0L,
    changeCardPinOption = (virtual.id > 0L) and not(virtual.canUnblock),
    changeCardEPinOption = ePinIsEnabled and (virtual.id > 0L) and not(virtual.canUnblock),
    cancelCardOption = virtual.id > 0L,
    freezeCardOption = (virtual.id > 0L) and not(virtual.canUnblock),
    unfreezeCardOption = virtual.canUnblock,
    cardImagesVisible = (virtual.id > 0L) or virtual.canUnblock,
    noOptionsAvailable = not(virtual.canOpen) and (virtual.id <= 0L) and not(virtual.canUnblock)
)
