/*
 * Parses a tile list from JSON with Gson, converts it to tiles, and checks the ids and the
 * blocking status for each doBlock code.
 */
package org.dorvorix.core.clean.feature.sdk.tile

import com.google.gson.Gson
import org.dorvorix.core.clean.feature.sdk.tile.data.entity.TileListEntity
import org.dorvorix.core.clean.feature.sdk.tile.domain.converter.toTilesList
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class TileConverterTest {

    @Test
    fun `doBlock codes become blocking statuses, unknown or missing ones block nothing`() {
        val json = """{"communicationTileList":[{"cTileId":1,"doBlock":1},{"cTileId":2,"doBlock":2},
            {"cTileId":3,"doBlock":7},{"cTileId":4}],"unreadMessageCount":2}"""
        val tiles = Gson().fromJson(json, TileListEntity::class.java).toTilesList()
        assertEquals(listOf(1L, 2L, 3L, 4L), tiles.map { it.id })
        assertEquals(
            listOf(BlockingStatus.LIGHT, BlockingStatus.HARD, BlockingStatus.NONE, BlockingStatus.NONE),
            tiles.map { it.blockingStatus }
        )
        // For HARD to be the maximum, it must be declared after LIGHT and NONE, since enum values
        // compare by declaration order.
        assertEquals(BlockingStatus.HARD, tiles.map { it.blockingStatus }.maxOrNull())
        // The EMPTY entity converts to an empty list rather than failing.
        assertEquals(emptyList<Any>(), TileListEntity.EMPTY.toTilesList())
    }
}
