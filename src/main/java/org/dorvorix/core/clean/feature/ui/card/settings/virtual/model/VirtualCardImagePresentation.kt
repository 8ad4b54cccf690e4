/*
 * Data for showing a virtual card's image: pictures, which may be null, and the isFrost flag.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.model

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardPictures

data class VirtualCardImagePresentation(
    val cardPictures: CardPictures?,
    val isFrost: Boolean
)
