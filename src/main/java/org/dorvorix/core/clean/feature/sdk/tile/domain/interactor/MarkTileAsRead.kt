package org.dorvorix.core.clean.feature.sdk.tile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.either.Either

class MarkTileAsRead(private val tilesRepository: TilesRepository) : UseCase<None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> =
        tilesRepository.markAsRead(params)
}
