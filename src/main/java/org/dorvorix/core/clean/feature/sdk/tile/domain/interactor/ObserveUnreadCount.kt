package org.dorvorix.core.clean.feature.sdk.tile.domain.interactor

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.either.Either

class ObserveUnreadCount(
    private val tilesRepository: TilesRepository
) : UseCase<LiveData<Long>, None>(Dispatchers.Main.immediate) {

    override suspend fun run(params: None): Either<Failure<*>, LiveData<Long>> =
        tilesRepository.observeUnreadCount()
}
