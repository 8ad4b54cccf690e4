package org.dorvorix.core.clean.feature.sdk.tile.domain.converter

import org.dorvorix.core.clean.feature.sdk.tile.data.entity.TileListEntity
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile

fun TileListEntity.toTilesList(): List<Tile> =
    communicationTileList?.map {
        Tile(
            id = it.cTileId ?: 0,
            blockingStatus = BlockingStatus.fromCode(code = it.doBlock),
            isRead = it.isRead ?: false,
            name = it.shortName ?: "",
            message = it.message ?: "",
            supervisionLinkedId = it.linkId ?: 0,
            priority = it.priority ?: 0,
            requestTypeId = it.reqTypeId ?: 0
        )
    } ?: listOf()
