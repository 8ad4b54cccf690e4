package org.dorvorix.core.clean.feature.sdk.tile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.either.Either

class GetTiles(
    private val tilesRepository: TilesRepository
) : UseCase<List<Tile>, None>() {

    override suspend fun run(params: None): Either<Failure<*>, List<Tile>> =
        tilesRepository.getTiles()
}
