/*
 * Holds state for the event log screen. The log LiveData runs GetLog when it is first observed,
 * the selected entry is kept separately, and two helpers turn either one into text.
 */
package org.dorvorix.event.log.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.event.log.sdk.domain.interactor.GetLog
import org.dorvorix.event.log.sdk.domain.model.LogItem
import org.dorvorix.ui.viewmodel.SimpleViewModel

internal class LogsViewModel(private val getLog: GetLog) : SimpleViewModel() {

    val log = liveData {
        // A failure is posted and an empty list is emitted instead
        val result = when (val either = getLog(UseCase.None)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        emit(result as? List<LogItem> ?: emptyList())
    }

    private val _selected = MutableLiveData<LogItem>()
    val selected: LiveData<LogItem> = _selected

    /**
     * Passing null clears the selection.
     */
    fun select(item: LogItem?) {
        _selected.value = item
    }

    fun prepareLog(): String {
        // Before the log has emitted, value is null, so this returns an empty string; otherwise
        // entries are joined with the platform line separator.
        return (log.value ?: emptyList()).joinToString(separator = System.lineSeparator())
    }

    fun prepareSelectedLog(): String {
        // The fallback text covers both an item never having been selected and a selection cleared
        // with select(null).
        return selected.value?.toString() ?: "Empty log"
    }
}
