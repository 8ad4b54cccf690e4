/*
 * Visibility flags for each virtual card settings option, the card images and the case where no
 * option is available; every flag defaults to false, so a default instance shows nothing.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.model

data class VirtualSettingsPresentation(
    val createCardOption: Boolean = false,
    val inControlSettingsOption: Boolean = false,
    val cardLimitsOption: Boolean = false,
    val replaceCardOption: Boolean = false,
    val changeCardPinOption: Boolean = false,
    val changeCardEPinOption: Boolean = false,
    val cancelCardOption: Boolean = false,
    val freezeCardOption: Boolean = false,
    val unfreezeCardOption: Boolean = false,
    val cardImagesVisible: Boolean = false,
    val noOptionsAvailable: Boolean = false
)
