/*
 * Holds the nullable card pictures and the isFrost flag that CardImagesReady carries.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.model

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardPictures

data class PlasticCardImagePresentation(
    val cardPictures: CardPictures?,
    val isFrost: Boolean
)
