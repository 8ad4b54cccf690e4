/*
 * Backs a screen showing one account and its history, exposing both as LiveData that attach to
 * observed sources and trigger a refresh under withLoading the first time they become active. The
 * history list is converted into presentation items, and `transactions` is filtered from that
 * converted list. A push observer is registered in init and removed in onCleared. On a
 * "trnconfirm" message it force-reloads the account and history, but only when the selected
 * account is this one. Selection posts events and saves a list position, and detail swipes feed
 * three analytics counters.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.DismissTile
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.GetSelectedTransactionPosition
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.GetTopVisibleHistoryItemPosition
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.ObserveAccountsHistory
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.SaveTopVisibleHistoryItemPosition
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.UpdateAccountsHistory
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.core.clean.feature.ui.transaction.list.converter.BannerConverter
import org.dorvorix.core.clean.feature.ui.transaction.list.converter.toAccountPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.converter.toTransactionItem
import org.dorvorix.core.clean.feature.ui.transaction.list.event.TransactionsEvent
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountHistoryItemPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.BannerPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TilePresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TransactionPresentation
import org.dorvorix.core.gcm.PushListenerService
import org.dorvorix.core.gcm.model.PushMessage
import org.dorvorix.either.getOr
import org.dorvorix.either.getOrNull

internal class TransactionsViewModel(
    val accountId: Long,
    private val getAccount: GetAccount,
    private val observeAccount: ObserveAccount,
    private val bannerConverter: BannerConverter,
    private val getSelectedAccount: GetSelectedAccount,
    private val observeAccountsHistory: ObserveAccountsHistory,
    private val updateAccountsHistory: UpdateAccountsHistory,
    private val dismissTile: DismissTile,
    private val saveTopVisibleHistoryItemPosition: SaveTopVisibleHistoryItemPosition,
    private val getTopVisibleHistoryItemPosition: GetTopVisibleHistoryItemPosition,
    private val getSelectedTransactionPosition: GetSelectedTransactionPosition,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {

    /**
     * The builder runs when the LiveData first gets an observer. If observeAccount fails, the
     * failure is posted and an empty MutableLiveData is attached, so nothing is emitted from it.
     */
    val account: LiveData<AccountPresentation> = liveData {
        emitSource(
            (observeAccount(accountId).getOr(::postFailure) ?: MutableLiveData()).map { account ->
                account.toAccountPresentation()
            }
        )
        // The fetch is launched after the source is attached, so fetched data reaches the UI
        // through the observed source rather than through a direct emit.
        withLoading(loadAccount())
    }

    private val _history: LiveData<List<AccountHistoryItem>> = liveData {
        emitSource(observeAccountsHistory(accountId).getOr(::postFailure) ?: MutableLiveData())
        withLoading(forceUpdateHistoryWithLoader())
    }

    /**
     * Each domain item is converted with bannerConverter, keeping the order of the source list.
     */
    val history: LiveData<List<AccountHistoryItemPresentation>> =
        _history.map { list ->
            list.map { it.toTransactionItem(bannerConverter) }
        }

    /**
     * Banners and tiles are dropped here. Observing this alone still activates the chain back to
     * the history builder and its forced refresh.
     */
    val transactions: LiveData<List<TransactionPresentation>> =
        history.map { list ->
            list.filterIsInstance<TransactionPresentation>()
        }

    private val pushMessageObserver = Observer<PushMessage> { pushMessage ->
        if (pushMessage.type == "trnconfirm") {
            viewModelScope.launch {
                // If the selected account can't be read, Account.EMPTY is compared against
                // accountId instead.
                val selectedAccount = getSelectedAccount(UseCase.None).getOr(::postFailure) ?: Account.EMPTY
                if (selectedAccount.id == accountId) {
                    loadAccount(force = true)
                    updateHistory(force = true)
                }
            }
        }
    }

    init {
        // observeForever isn't bound to any lifecycle, which is why onCleared must remove the
        // observer.
        PushListenerService.getPushMessage().observeForever(pushMessageObserver)
    }

    override fun onCleared() {
        PushListenerService.getPushMessage().removeObserver(pushMessageObserver)
        super.onCleared()
    }

    fun forceUpdateHistoryWithLoader(): Job {
        return withLoading(updateHistory(force = true))
    }

    /**
     * When force is false, the use case is given false. The flow's emitted values are discarded,
     * and only failures are posted. If the flow itself can't be obtained, emptyFlow makes collect
     * finish at once.
     */
    fun updateHistory(force: Boolean = false) =
        viewModelScope.launch {
            (updateAccountsHistory(force).getOr(::postFailure) ?: emptyFlow())
                .collect {
                    it.getOr(::postFailure)
                }
        }

    /**
     * Launched in independentScope rather than viewModelScope. A failed dismissal is reported
     * through postFailure.
     */
    fun dismissTile(tileId: Long) =
        independentScope.launch {
            dismissTile.invoke(tileId).getOrNull(::postFailure)
        }

    fun select(item: AccountHistoryItemPresentation, deactivated: Boolean = false) {
        when (item) {
            is BannerPresentation -> postEvent(TransactionsEvent.BannerSelected())
            is TransactionPresentation -> postEvent(TransactionsEvent.TransactionSelected(item.id).apply {
                // A deactivated selection is posted as already handled
                unhandled = !deactivated
            })
            is TilePresentation -> postEvent(
                TransactionsEvent.TileSelected(
                    item.requestTypeId,
                    item.supervisionLinkedId,
                    item.message
                )
            )
        }
        // Items are matched with isTheSameWith rather than by index. If history hasn't loaded or
        // nothing matches, indexOfFirst gives -1, and that value is saved.
        val position = history.value.orEmpty().indexOfFirst { it.isTheSameWith(item) }
        saveTopVisibleHistoryItem(position)
    }

    fun saveTopVisibleHistoryItem(position: Int) =
        viewModelScope.launch {
            saveTopVisibleHistoryItemPosition(position)
        }

    /**
     * Falls back to position 0 when the stored position can't be read.
     */
    suspend fun findSelectedTransactionPosition(): Int =
        getSelectedTransactionPosition(UseCase.None).getOr(::postFailure) ?: 0

    suspend fun findTopVisibleHistoryItem(): Int =
        getTopVisibleHistoryItemPosition(UseCase.None).getOr(::postFailure) ?: 0

    private fun loadAccount(force: Boolean = false) =
        viewModelScope.launch {
            getAccount(accountId, force = force).getOrNull(::postFailure)
        }

    /**
     * Each swipe to a details position updates the direction, the running count and the debounced
     * dwell counter.
     */
    fun gatherSwipeAnalytics(position: Int) {
        gatherSwipeDirection(position)
        gatherSwipeCount()
        gatherUniqueSwipeCount()
    }

    private var previousDetailsPosition = 0

    /**
     * Reports true when moving to a lower position, for example from 3 to 2. Repeating the same
     * position reports nothing but still updates the previous position.
     */
    private fun gatherSwipeDirection(currentPosition: Int) {
        if (currentPosition != previousDetailsPosition) {
            analytics.userDidSwipeDetails(currentPosition < previousDetailsPosition)
        }
        previousDetailsPosition = currentPosition
    }

    private var swipesCount = 0

    /**
     * The count is reported before it is incremented, so the first swipe reports nothing, the
     * second reports 1 and the third reports 2.
     */
    private fun gatherSwipeCount() {
        if (swipesCount > 0) {
            analytics.userDidSwipeDetails(swipesCount)
        }
        swipesCount++
    }

    private var counterJob: Job? = null
    private var uniqueSwipesCount = 0

    private fun gatherUniqueSwipeCount() {
        // Cancelling the pending job makes this a debounce: only a position held for two seconds
        // without another swipe reaches the body.
        counterJob?.cancel()
        // Runs on Dispatchers.IO, so uniqueSwipesCount is changed off the main thread.
        counterJob = viewModelScope.launch(Dispatchers.IO) {
            delay(TWO_SECONDS)
            // The first settled view reports nothing and raises the count to 1, and the next
            // settled view reports 1.
            if (uniqueSwipesCount > 0) {
                analytics.userDidSeeDetailsForTwoSeconds(uniqueSwipesCount)
            }
            uniqueSwipesCount++
        }
    }

    companion object {
        /**
         * Milliseconds, as passed to delay.
         */
        private const val TWO_SECONDS = 2000L
    }
}
