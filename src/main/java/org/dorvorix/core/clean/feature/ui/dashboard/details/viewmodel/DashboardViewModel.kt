/*
 * Holds the selected transaction for a details pager and reports swipe analytics. The list and
 * selection are shared LiveData held outside this view model. Each page change reports the swipe
 * direction, a running swipe count and a debounced count of pages that stayed in view.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.dorvorix.core.activity.dashboard.selectedLiveData
import org.dorvorix.core.activity.dashboard.transactionsLiveData
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.ui.dashboard.details.event.DetailsEvent

internal class DashboardViewModel(
    private val transactionId: Long,
    private val typeId: Long,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {

    companion object {
        private const val TWO_SECONDS = 2000L
    }

    val transactions: LiveData<List<TransactionPresentation>> = transactionsLiveData

    val selected: MutableLiveData<DetailsEvent.ItemSelected> = selectedLiveData

    private var previousDetailsPosition: Int = 0

    private var swipesCount: Int = 0
    private var uniqueSwipesCount: Int = 0
    private var counterJob: Job? = null

    init {
        val item = transactions.value.orEmpty()
            .find { item -> item.id == transactionId && item.typeId == typeId }
        if (item != null) {
            selected.value = DetailsEvent.ItemSelected(item)
        }
    }

    /**
     * Matches by id only. For example, ids 5, 9, 12 with 9 selected gives 1, while no selection or
     * an id not in the list gives 0.
     */
    fun findSelectedTransactionPosition() = selected.value?.item?.id?.let { id ->
        transactions.value.orEmpty().indexOfFirst { it.id == id }.takeUnless { it < 0 } ?: 0
    } ?: 0

    fun gatherSwipeAnalytics(position: Int) {
        gatherSwipeDirection(position)
        gatherSwipeCount()
        gatherUniqueSwipeCount()
    }

    private fun gatherSwipeDirection(position: Int) {
        // Moving from 3 to 2 reports true; staying on the same position reports nothing.
        if (position != previousDetailsPosition)
            analytics.userDidSwipeDetails(position < previousDetailsPosition)
        previousDetailsPosition = position
    }

    private fun gatherSwipeCount() {
        // The first call only counts, so the second swipe reports 1.
        if (swipesCount > 0) analytics.userDidSwipeDetails(swipesCount)
        swipesCount++
    }

    // A detail counts as seen only if no further swipe happens within two seconds
    private fun gatherUniqueSwipeCount() {
        counterJob?.cancel()
        // Cancelling first lets only the last swipe's timer finish. As with swipesCount, the first
        // finished wait is counted but not reported.
        counterJob = viewModelScope.launch(Dispatchers.IO) {
            delay(TWO_SECONDS)
            if (uniqueSwipesCount > 0) {
                analytics.userDidSeeDetailsForTwoSeconds(uniqueSwipesCount)
            }
            uniqueSwipesCount++
        }
    }
}
