/*
 * Declares Retrofit endpoints that fetch tile lists and mark one or several tiles as read. Each
 * method returns an unexecuted Call, which the caller must execute or enqueue. Paths are relative
 * to the Retrofit base URL.
 */
package org.dorvorix.core.clean.feature.sdk.tile.data

import org.dorvorix.core.clean.feature.sdk.tile.data.entity.TileIdsEntity
import org.dorvorix.core.clean.feature.sdk.tile.data.entity.TileListEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TilesApi {

    @GET(GET_TILES)
    fun getTiles(): Call<TileListEntity>

    @GET(GET_ACCOUNT_HISTORY_TILES)
    fun getAccountHistoryTiles(): Call<TileListEntity>

    @POST(MARK_TILE_AS_READ)
    fun markAsRead(@Path(PARAMS_TILE_ID) tileId: Long): Call<Any>

    @POST(MARK_TILES_AS_READ)
    fun markTilesAsRead(@Body tiles: TileIdsEntity): Call<Any>

    companion object {
        private const val GET_TILES = "tile/getMessages2"
        private const val GET_ACCOUNT_HISTORY_TILES = "tile/getMainScreenMessages"
        // The {cTileId} placeholder must match PARAMS_TILE_ID, which markAsRead binds to its
        // tileId argument.
        private const val MARK_TILE_AS_READ = "tile/{cTileId}/markAsRead"
        private const val MARK_TILES_AS_READ = "tile/markMessagesAsRead"

        private const val PARAMS_TILE_ID = "cTileId"
    }
}
