/*
 * Builds the single list shown for one account's history: an optional banner, then tiles, then
 * transactions, each read from its own repository. The reads run one after another in run, and the
 * account is read before the tiles because the tile options come from its plastic card. A failed
 * read is replaced by an empty value, so run always returns Right, with a list that may be empty.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.banner.data.BannerRepository
import org.dorvorix.core.clean.feature.sdk.banner.domain.model.Banner
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.TileOptions
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.domain.converter.toTileItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.BannerItem
import org.dorvorix.either.Either

class GetAccountsHistory(
    private val accountId: Long,
    private val historyRepository: AccountsHistoryRepository,
    private val bannerRepository: BannerRepository,
    private val tilesRepository: TilesRepository,
    private val accountsRepository: AccountsRepository
) : UseCase<List<AccountHistoryItem>, None>() {

    override
    suspend fun run(params: None): Either<Failure<*>, List<AccountHistoryItem>> {
        // Every source falls back to an empty value when it fails
        val banner = when (val bannerResult = bannerRepository.getBanner()) {
            is Either.Left -> Banner.EMPTY
            is Either.Right -> bannerResult.b
        }

        val bannerItem = BannerItem(banner.imageUrl)

        // If the account read fails, Account.EMPTY is used, and the tile options below then come
        // from that empty account's card flags.
        val account = when (val accountResult = accountsRepository.getAccount(accountId)) {
            is Either.Left -> Account.EMPTY
            is Either.Right -> accountResult.b
        }


        val tilesOptions =
            TileOptions(
                account.plasticCard.canLink,
                account.plasticCard.canOpen
            )

        // A failed tile read gives no tiles rather than a failure; each tile becomes a list item
        // through toTileItem.
        val tilesItems = when (val tilesResult = tilesRepository.getAccountHistoryTiles(tilesOptions, false)) {
            is Either.Left -> emptyList()
            is Either.Right -> tilesResult.b
        }.map { it.toTileItem() }

        val transactionItems = when (val transactionsResult = historyRepository.getTransactions(accountId)) {
            is Either.Left -> emptyList()
            is Either.Right -> transactionsResult.b
        }

        // This order fixes the positions that the position use cases depend on: with one banner,
        // two tiles and three transactions, the first transaction sits at index 3.
        val result =
            mutableListOf<AccountHistoryItem>().apply {
                // The banner is added only when BannerItem reports it is not empty; tiles and
                // transactions are always appended, possibly as empty lists.
                if (bannerItem.isNotEmpty()) {
                    add(bannerItem)
                }
                addAll(tilesItems)

                addAll(transactionItems)
            }

        return Either.Right(result)
    }
}
