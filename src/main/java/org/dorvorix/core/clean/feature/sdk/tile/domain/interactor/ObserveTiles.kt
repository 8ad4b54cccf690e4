package org.dorvorix.core.clean.feature.sdk.tile.domain.interactor

import androidx.lifecycle.LiveData
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.either.Either

class ObserveTiles(
    private val tilesRepository: TilesRepository
) : UseCase<LiveData<List<Tile>>, None>() {

    override suspend fun run(params: None): Either<Failure<*>, LiveData<List<Tile>>> =
        tilesRepository.observeNotificationTiles()
}
