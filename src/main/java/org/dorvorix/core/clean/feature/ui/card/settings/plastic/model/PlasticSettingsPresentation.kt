/*
 * Holds the option flags built by definePlasticSettingsPresentation and carried by
 * AvailableSettingsDefined. Every flag defaults to false, so a bare instance shows no options and
 * still has noOptionsAvailable false.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.model

data class PlasticSettingsPresentation(
        val linkCardOption : Boolean = false,
        val orderCardOption: Boolean = false,
        val activateCardOption: Boolean = false,
        val freezeCardOption: Boolean = false,
        val unfreezeCardOption: Boolean = false,
        val changeCardPinOption: Boolean = false,
        val changeCardEPinOption: Boolean = false,
        val inControlSecurityOption: Boolean = false,
        val cardLimitsOption: Boolean = false,
        val cancelCardOption: Boolean = false,
        val cardImagesVisibility: Boolean = false,
        val noOptionsAvailable: Boolean = false
)
