package org.dorvorix.core.clean.feature.sdk.tile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.either.Either
import org.dorvorix.either.map

class GetBlockingStatus(
    private val tilesRepository: TilesRepository
) : UseCase<BlockingStatus, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, BlockingStatus> =
        tilesRepository.getTiles()
            .map { tilesList ->
                tilesList.maxByOrNull { it.blockingStatus }?.blockingStatus
                    ?: BlockingStatus.NONE
            }
}
