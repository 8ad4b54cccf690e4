/*
 * Refreshes banners, history tiles and one account's transactions together on the IO dispatcher,
 * and returns the three results as a flow. The account is read first because its plastic card
 * flags set the tile options. The three refreshes then run concurrently and are awaited before the
 * flow is built, so the caller only receives finished results.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.withContext
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.banner.data.BannerRepository
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.TileOptions
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.either.Either
import org.dorvorix.either.map

class UpdateAccountsHistory(private val accountId: Long,
                            private val historyRepository: AccountsHistoryRepository,
                            private val bannerRepository: BannerRepository,
                            private val tilesRepository: TilesRepository,
                            private val accountsRepository: AccountsRepository) :
    UseCase<Flow<Either<Failure<*>, UseCase.None>>, Boolean>() {

    /**
     * Always returns Right; a failed refresh reaches the caller as a Left item inside the flow.
     */
    override suspend fun run(params: Boolean): Either.Right<Flow<Either<Failure<*>, None>>> {
        return Either.Right(withContext(Dispatchers.IO) {
            // Falls back to an empty account when it can't be loaded
            val account = when (val result = accountsRepository.getAccount(accountId)) {
                is Either.Left -> Account.EMPTY
                is Either.Right -> result.b
            }
            val tileOptions = TileOptions(
                account.plasticCard.canLink,
                account.plasticCard.canOpen)
            // awaitAll waits for all three; if one of them throws, the other two are cancelled and
            // the exception leaves run.
            val flows = awaitAll(
                async {
                    bannerRepository.updateBanner()
                },
                async {
                    // The tiles' success value is dropped, so all three results share the
                    // Either<Failure, None> type.
                    tilesRepository.getAccountHistoryTiles(tileOptions) map { None }
                },
                async {
                    historyRepository.updateTransactions(accountId, params)
                })
            // The flow emits in async order: banner, then tiles, then transactions.
            flows.asFlow()
        })
    }
}
