/*
 * Merges three live sources for one account (a banner, tiles and transactions) into one observable
 * history list, ordered banner, then tiles, then transactions. Each source's observer launches a
 * merge on a single-threaded scope under a mutex, so merges run one at a time. Each merge rebuilds
 * its own section from the `merged` list, so every merge builds on the previous result. A
 * repository failure leaves that section absent and does not stop the other sources. `run` ignores
 * its parameter, and the account is fixed by the constructor.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.banner.data.BannerRepository
import org.dorvorix.core.clean.feature.sdk.banner.domain.model.Banner
import org.dorvorix.core.clean.feature.sdk.tile.data.TilesRepository
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.domain.converter.toTileItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.BannerItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TileItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionItem
import org.dorvorix.either.Either

class ObserveAccountsHistory(
    accountId: Long,
    historyRepository: AccountsHistoryRepository,
    bannerRepository: BannerRepository,
    tilesRepository: TilesRepository
) : UseCase<MediatorLiveData<List<AccountHistoryItem>>, Long>() {

    /**
     * SupervisorJob keeps one failed merge from cancelling later ones. Parallelism 1 together with
     * the mutex lets only one merge touch `merged` at a time.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))
    private val mutex: Mutex by lazy {
        Mutex()
    }

    /**
     * MediatorLiveData observes its sources only while it has an active observer, so no merges run
     * before then.
     */
    private val historyItems = MediatorLiveData<List<AccountHistoryItem>>()

    /**
     * The last merged list. Merges build on it, not on the delivered value, which a posted list reaches only later.
     */
    private var merged: List<AccountHistoryItem>? = null

    /**
     * `merged` is set at once, but postValue delivers on the main thread later. Several quick
     * posts may reach observers only as the last one.
     */
    private fun post(items: List<AccountHistoryItem>) {
        merged = items
        historyItems.postValue(items)
    }

    init {
        // A failed repository call falls back to a source that never emits
        val bannerData: LiveData<BannerItem> = when (val either = bannerRepository.observeBanner()) {
            is Either.Left -> MutableLiveData<Banner>()
            is Either.Right -> either.b
        }.map { BannerItem(it.imageUrl) }
        val tilesData: LiveData<List<TileItem>> = when (val either = tilesRepository.observeAccountHistoryTiles()) {
            is Either.Left -> MutableLiveData<List<Tile>>()
            is Either.Right -> either.b
        }.map { tiles -> tiles.map { it.toTileItem() } }
        // Transactions are used as emitted, with no conversion.
        val transactionsData: LiveData<List<TransactionItem>> =
            when (val either = historyRepository.observeTransactions(accountId)) {
                is Either.Left -> MutableLiveData<List<TransactionItem>>()
                is Either.Right -> either.b
            }

        // An empty banner posts nothing, so any banner already merged stays in the list.
        historyItems.addSource(bannerData) { banner ->
            if (banner.isNotEmpty()) {
                synchronized {
                    post(mergeBannerIntoHistory(banner))
                }
            }
        }
        historyItems.addSource(tilesData) { tiles ->
            synchronized {
                post(mergeTilesIntoHistory(tiles))
            }
        }
        historyItems.addSource(transactionsData) { transactions ->
            synchronized {
                post(mergeTransactionsIntoHistory(transactions))
            }
        }
    }

    /**
     * Returns the same mediator on every call.
     */
    override suspend fun run(params: Long): Either<Failure<*>, MediatorLiveData<List<AccountHistoryItem>>> {
        return Either.Right(historyItems)
    }

    /**
     * Replaces all transactions and appends the new ones at the end. For example, [Banner, Tile,
     * Tx1] with [Tx2, Tx3] gives [Banner, Tile, Tx2, Tx3], and an empty list removes them all.
     */
    private fun mergeTransactionsIntoHistory(transactions: List<TransactionItem>): List<AccountHistoryItem> {
        return (merged?.toMutableList() ?: mutableListOf()).let { historyItem ->
            historyItem.filter { it !is TransactionItem }.toMutableList()
                .also { it.addAll(transactions) }
        }
    }

    /**
     * The index comes from the unfiltered list. Tiles sit after the banner, so dropping them does
     * not move it. For example, [Banner, Tx1] with [T1, T2] gives index 1 and [Banner, T1, T2,
     * Tx1].
     */
    private fun mergeTilesIntoHistory(tiles: List<TileItem>): List<AccountHistoryItem> {
        return merged.orEmpty().let { items ->
            val indexBetweenBannerAndTransactions = getIndexBetweenBannerAndTransactions(items)
            items.filter { it !is TileItem }.toMutableList()
                .also { it.addAll(indexBetweenBannerAndTransactions, tiles) }
        }
    }

    /**
     * Drops any old banner and puts the new one first.
     */
    private fun mergeBannerIntoHistory(banner: BannerItem): List<AccountHistoryItem> {
        return merged.orEmpty().filter { it !is BannerItem }.toMutableList().also {
            if (banner.isNotEmpty()) it.add(0, banner)
        }
    }

    /**
     * Gives the position just after the last banner, or 0 when there is none.
     */
    private fun getIndexBetweenBannerAndTransactions(items: List<AccountHistoryItem>) =
        items.indexOfLast { it is BannerItem }.let { index -> if (index >= 0) index + 1 else 0 }

    /**
     * Returns as soon as the block is queued, and the block runs later under the mutex.
     */
    private fun synchronized(block: () -> Unit): Job = scope.launch {
        mutex.withLock {
            block()
        }
    }
}
