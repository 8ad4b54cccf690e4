package org.dorvorix.core.clean.feature.sdk.tile.domain.model

/**
 * A communication tile. isRead is set locally once the tile is marked as read.
 */
data class Tile(
    val id: Long,
    val blockingStatus: BlockingStatus,
    var isRead: Boolean,
    val name: String,
    val message: String,
    val supervisionLinkedId: Long,
    val priority: Long,
    val requestTypeId: Long
)
