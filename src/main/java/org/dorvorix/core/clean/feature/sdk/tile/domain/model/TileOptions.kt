package org.dorvorix.core.clean.feature.sdk.tile.domain.model

/**
 * Which account-history tiles may be shown: the link-card tile needs canLinkCard, the order
 * plastic card tile needs canOrderPlasticCard.
 */
data class TileOptions(
    val canLinkCard: Boolean,
    val canOrderPlasticCard: Boolean
)
