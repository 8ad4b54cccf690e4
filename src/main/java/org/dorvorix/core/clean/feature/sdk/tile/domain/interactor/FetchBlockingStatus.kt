package org.dorvorix.core.clean.feature.sdk.tile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.either.Either
import org.dorvorix.either.map

class FetchBlockingStatus(
    private val tilesRepository: TilesRepository
) : UseCase<None, None>() {

    override suspend fun run(params: None): Either<Failure<*>, None> = tilesRepository.getTiles()
        .map { None }
}
