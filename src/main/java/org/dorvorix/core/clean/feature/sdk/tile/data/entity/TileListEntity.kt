/*
 * Holds an optional CommunicationTileList list and unread message count; EMPTY has both null.
 */
package org.dorvorix.core.clean.feature.sdk.tile.data.entity

import org.dorvorix.core.api.entity.CommunicationTileList

data class TileListEntity(
    val communicationTileList: List<CommunicationTileList>?,
    val unreadMessageCount: Long?
) {
    companion object {
        val EMPTY = TileListEntity(null, null)
    }
}
