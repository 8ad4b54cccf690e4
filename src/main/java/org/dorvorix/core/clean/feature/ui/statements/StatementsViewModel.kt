/*
 * Exposes a list of statement months plus derived flags, and actions to select months and request
 * statements. The months list comes from a use case flow, with every item converted to a
 * MonthPresentation; isNothingToShow and isAnySelected are derived from that list.
 * canRequestStatements merges isAnySelected with isProcessing, which requestStatements sets to
 * true while a request runs and back to false afterwards. Failures are reported through
 * postFailure, and clearing the ViewModel clears all selected months.
 */
package org.dorvorix.core.clean.feature.ui.statements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.getIndependentScope
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.statements.domain.event.StatementsEvent
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.ClearAllSelectedStatementMonths
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.ObserveAvailableMonthsForStatements
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.SelectStatementMonth
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.SendStatementsRequest
import org.dorvorix.core.clean.feature.ui.statements.converter.toMonthPresentation
import org.dorvorix.core.clean.feature.ui.statements.model.MonthPresentation
import org.dorvorix.either.Either

internal class StatementsViewModel(
    private val observeAvailableMonthsForStatements: ObserveAvailableMonthsForStatements,
    private val selectStatementMonth: SelectStatementMonth,
    private val sendStatementsRequest: SendStatementsRequest,
    private val clearAllSelectedStatementMonths: ClearAllSelectedStatementMonths,
) : BaseViewModel() {

    /**
     * The builder calls the use case when the LiveData first becomes active, then forwards the
     * converted flow through emitSource.
     */
    val months: LiveData<List<MonthPresentation>> = liveData {
        // A failed use case is reported and leaves the list empty
        val result = when (val either = observeAvailableMonthsForStatements(UseCase.None)) {
            is Either.Left -> {
                postFailure(either.a)
                null
            }
            is Either.Right -> either.b
        } ?: emptyFlow()
        result
            .map { item ->
                when (item) {
                    is Either.Left -> {
                        // A failed emission is reported and replaces the list with an empty one
                        // rather than keeping the last good list.
                        postFailure(item.a)
                        null
                    }
                    is Either.Right -> item.b
                } ?: emptyList()
            }
            .map { list -> list.map { it.toMonthPresentation() } }
            .asLiveData()
            .also { emitSource(it) }
    }

    /**
     * Also true after a failed emission, because that emission maps to an empty list.
     */
    val isNothingToShow: LiveData<Boolean> = months
        .map { it.isEmpty() }

    private val _canRequestStatements: MediatorLiveData<Boolean> = MediatorLiveData()
    val canRequestStatements: LiveData<Boolean>
        get() = _canRequestStatements

    private val isAnySelected: LiveData<Boolean> = months
        .map { it.any { month -> month.isSelected } }

    private val isProcessing: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Each source recomputes the full condition from the other's current value, so with a
        // month selected and no request running the result is true, and while processing it is
        // false.
        _canRequestStatements.addSource(isAnySelected) { isAnySelected ->
            _canRequestStatements.value = isAnySelected && not(isProcessing.value ?: false)
        }
        _canRequestStatements.addSource(isProcessing) { isProcessing ->
            _canRequestStatements.value = not(isProcessing) && (isAnySelected.value ?: false)
        }
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so the clearing work is launched
     * through getIndependentScope instead.
     */
    override fun onCleared() {
        getIndependentScope().launch {
            when (val result = clearAllSelectedStatementMonths(UseCase.None)) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            }
        }
        super.onCleared()
    }

    fun selectMonth(month: MonthPresentation): Job = viewModelScope.launch {
        // Passes the month's current isSelected value along with its month and year.
        selectStatementMonth(month.month, month.year, month.isSelected)
    }

    fun requestStatements(): Job = getIndependentScope().launchWithLoading {
        // Disables canRequestStatements for as long as the request runs.
        isProcessing.value = true
        val result = when (val either = sendStatementsRequest(1L)) {
            is Either.Left -> {
                postFailure(either.a)
                null
            }
            is Either.Right -> either.b
        }
        // The Sent event is posted only when the use case returns Right with a non-null value.
        if (result != null) {
            postEvent(StatementsEvent.Sent())
        }
        isProcessing.value = false
    }
}
