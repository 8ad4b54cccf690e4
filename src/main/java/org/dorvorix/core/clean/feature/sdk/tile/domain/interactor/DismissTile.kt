package org.dorvorix.core.clean.feature.sdk.tile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.TileOptions
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap
import org.dorvorix.either.map

class DismissTile(
    private val accountId: Long,
    private val accountsRepository: AccountsRepository,
    private val tilesRepository: TilesRepository
) : UseCase<UseCase.None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> {

        val account: Account = accountsRepository.getAccount(accountId).fold(
            {
                Account.EMPTY
            },
            {
                it
            }
        )
        val tileOptions = TileOptions(
            canLinkCard = account.plasticCard.canLink,
            canOrderPlasticCard = account.plasticCard.canOpen
        )
        return tilesRepository.markAsRead(params).flatMap {
            tilesRepository.getAccountHistoryTiles(tileOptions)
        }.map { None }
    }
}
