/*
 * Fetches tiles through TilesApi on the calling thread and caches the results in LiveData that
 * callers observe. Network turns an unsuccessful response into a Left via networkFailureFactory,
 * and turns any thrown error into a Left via failureOf. Fetching notification tiles also publishes
 * the unread count, and the blocking status is derived from those tiles. Account history tiles are
 * filtered by TileOptions and cached, and a tile is dropped locally when it is marked read.
 */
package org.dorvorix.core.clean.feature.sdk.tile.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.tile.data.entity.TileIdsEntity
import org.dorvorix.core.clean.feature.sdk.tile.data.entity.TileListEntity
import org.dorvorix.core.clean.feature.sdk.tile.domain.converter.toTilesList
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.TileOptions
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.either.Either

import retrofit2.Call

interface TilesRepository {

    fun getTiles(): Either<Failure<*>, List<Tile>>

    fun getAccountHistoryTiles(options: TileOptions, force: Boolean = true): Either<Failure<*>, List<Tile>>

    fun observeNotificationTiles(): Either<Failure<*>, LiveData<List<Tile>>>

    fun observeAccountHistoryTiles(): Either<Failure<*>, LiveData<List<Tile>>>

    fun observeBlockingStatus(): Either<Failure<*>, LiveData<BlockingStatus>>

    fun observeUnreadCount(): Either<Failure<*>, LiveData<Long>>

    fun markAsRead(tileId: Long): Either<Failure<*>, UseCase.None>

    fun markTilesAsRead(tileIds: List<Long>): Either<Failure<*>, UseCase.None>

    class Network constructor(
        private val tilesApi: TilesApi
    ) : TilesRepository, Repository() {

        // Assigned once in init; reads and writes go through the blockingStatus() delegate.
        private var blockingStatus: LiveData<BlockingStatus> by blockingStatus()
        private val notificationTiles = MutableLiveData<List<Tile>>()
        private val accountHistoryTiles = MutableLiveData<List<Tile>>()
        private val unreadNotificationsCount = MutableLiveData<Long>()

        init {
            // The status is the greatest BlockingStatus among the current notification tiles, or
            // NONE for an empty list; as a LiveData map, it is only recomputed while it has an
            // active observer.
            blockingStatus = notificationTiles.map { tiles ->
                tiles.map { it.blockingStatus }.maxOrNull() ?: BlockingStatus.NONE
            }
        }

        override fun getTiles(): Either<Failure<*>, List<Tile>> {
            val call = tilesApi.getTiles()
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // A successful response with no body is treated as an empty tile list rather
                    // than an error.
                    val entity = response.body() ?: TileListEntity.EMPTY
                    val tiles = try {
                        mapToTiles(entity)
                    } catch (e: Throwable) {
                        // Wrapping mapping errors as MapperException lets the outer catch report
                        // them as UnexpectedError instead of a network failure.
                        throw MapperException(e)
                    }
                    Either.Right(tiles)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Catches I/O errors from execute() and the MapperException thrown above;
                // failureOf picks the Failure subtype.
                Either.Left(failureOf(e, call))
            }
        }

        override fun getAccountHistoryTiles(
            options: TileOptions,
            force: Boolean
        ): Either<Failure<*>, List<Tile>> = if (force) {
            val call = tilesApi.getAccountHistoryTiles()
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val entity = response.body() ?: TileListEntity.EMPTY
                    val tiles = try {
                        filterTiles(entity.toTilesList(), options).also {
                            // postValue is asynchronous, so a non-forced call made right after
                            // this may still read the previous list.
                            accountHistoryTiles.postValue(it)
                        }
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(tiles)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                Either.Left(failureOf(e, call))
            }
        } else {
            Either.Right(accountHistoryTiles.value.orEmpty())
        }

        // Returns the cache itself, so observers see every later post made by getTiles.
        override fun observeNotificationTiles(): Either<Failure<*>, LiveData<List<Tile>>> =
            Either.Right(notificationTiles)

        override fun observeAccountHistoryTiles(): Either<Failure<*>, LiveData<List<Tile>>> =
            Either.Right(accountHistoryTiles)

        override fun observeBlockingStatus(): Either.Right<LiveData<BlockingStatus>> =
            Either.Right(blockingStatus)

        override fun observeUnreadCount() = Either.Right(unreadNotificationsCount)

        override fun markAsRead(tileId: Long): Either<Failure<*>, UseCase.None> {
            // The tile is removed from the cache before the request is sent and is not restored if
            // the request fails.
            accountHistoryTiles.postValue(accountHistoryTiles.value.orEmpty().filter { tileId != it.id })
            return request(tilesApi.markAsRead(tileId))
        }

        // Unlike markAsRead, this leaves both cached lists unchanged.
        override fun markTilesAsRead(tileIds: List<Long>): Either<Failure<*>, UseCase.None> =
            request(tilesApi.markTilesAsRead(TileIdsEntity(tileIds)))

        private fun mapToTiles(tilesEntity: TileListEntity) =
            tilesEntity.toTilesList().also {
                // Notification tiles and the unread count are published only from getTiles; a
                // missing count is posted as 0.
                notificationTiles.postValue(it)
                unreadNotificationsCount.postValue(tilesEntity.unreadMessageCount ?: 0L)
            }

        // Drops tiles of request type 920 unless canLinkCard is set, and of type 850 unless
        // canOrderPlasticCard is set; with canLinkCard false and canOrderPlasticCard true, a 920
        // tile is removed and an 850 tile is kept.
        private fun filterTiles(tiles: List<Tile>, options: TileOptions): List<Tile> =
            tiles.filter { !((it.requestTypeId == 920L && !options.canLinkCard)
                    || (it.requestTypeId == 850L && !options.canOrderPlasticCard)) }

        // Maps an error thrown while executing or mapping a call to a failure.
        private fun failureOf(e: Throwable, call: Call<*>): Failure<*> = when (e) {
            is DorvoRixConnectivityException ->
                Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
            is MapperException -> Failure.UnexpectedError(e)
            is DorvoRixException -> Failure.UnexpectedError(e)
            is SocketTimeoutException -> Failure.Timeout(e)
            else -> Failure.UnexpectedNetworkError(e, call.request())
        }
    }
}
