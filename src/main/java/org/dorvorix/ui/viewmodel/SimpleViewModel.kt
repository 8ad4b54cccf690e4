/*
 * Base ViewModel that publishes failures, one-off events and the list of running loading jobs
 * through read-only LiveData. Either helpers route Left values to postFailure. Subclasses wrap
 * coroutine jobs in withLoading, so the list grows when a job starts and shrinks when it
 * completes. Flows become StateFlows bound to viewModelScope.
 */
package org.dorvorix.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.debug
import org.dorvorix.either.Either
import org.dorvorix.ui.livedata.BufferedMutableLiveData

abstract class SimpleViewModel : ViewModel() {

    /**
     * The builder block runs only once this LiveData becomes active, so reading _failure, declared
     * below, works after construction.
     */
    val failure: LiveData<Failure<*>> = liveData {
        emitSource(_failure)
    }

    val loading: LiveData<ArrayList<Job>> = liveData {
        emitSource(_loading)
    }

    val event: LiveData<Event<*>> = liveData {
        emitSource(_event)
    }

    private val _loading = MutableLiveData<ArrayList<Job>>()
    private val _failure = BufferedMutableLiveData<Failure<*>>()
    private val _event = BufferedMutableLiveData<Event<*>>()

    protected val TAG: String = javaClass.simpleName

    open fun postFailure(failure: Failure<*>) {
        debug { Log.d(TAG, failure.toString()) }
        // Each call makes two writes in order, the failure and then Erase.
        _failure.value = failure
        _failure.value = Failure.Erase
    }

    open fun postEvent(event: Event<*>) {
        debug { Log.d(TAG, event.toString()) }
        _event.value = event
    }

    /**
     * Adds the job at once and removes it on any completion; with two wrapped jobs running the
     * list holds two, then one after the first ends.
     */
    protected open fun <T : Job> withLoading(job: T): T = job.also {
        addLoading(it)
        it.invokeOnCompletion { removeLoading(job) }
    }

    private fun addLoading(job: Job) {
        debug { Log.d(TAG, "Loader: add    $job") }
        // The same list is mutated and set again so observers are notified; a null value starts a
        // new list.
        _loading.value = (_loading.value ?: ArrayList()).apply { add(job) }
    }

    internal fun removeLoading(job: Job) {
        debug { Log.d(TAG, "Loader: remove $job") }
        _loading.value = (_loading.value ?: ArrayList()).apply { remove(job) }
    }

    fun Either<Failure<*>, Event<*>>.handle(): Any = when (this) {
        is Either.Left -> postFailure(a)
        is Either.Right -> postEvent(b)
    }

    // On Left the failure is passed to onFailure and null is returned
    protected inline fun <reified R> Either<Failure<*>, R>.getOrNull(
        onFailure: (Failure<*>) -> Unit = ::postFailure
    ): R? = when (this) {
        is Either.Left -> onFailure(a)
        is Either.Right -> b
    } as? R

    /**
     * Falls back to defaultBlock on Left and also when a Right carries null, since it tests
     * getOrNull's result.
     */
    protected inline fun <reified R> Either<Failure<*>, R>.getOr(
        onFailure: (Failure<*>) -> Unit = ::postFailure,
        defaultBlock: () -> R
    ): R = getOrNull(onFailure) ?: defaultBlock()

    // Runs fn on Left and hands the same Either on
    protected inline fun <R> Either<Failure<*>, R>.doOnLeft(fn: (Failure<*>) -> Unit): Either<Failure<*>, R> =
        apply { if (this is Either.Left) fn(a) }

    // On Left the given value is returned; the failure is not posted
    protected fun <R> Either<Failure<*>, R>.getOrElse(value: R): R = if (this is Either.Right) b else value

    /**
     * Upstream stays collected for 5000 ms after the last subscriber leaves; initialValue is shown
     * until the first emission.
     */
    protected fun <T> Flow<T>.stateInViewModel(initialValue: T): StateFlow<T> = stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STATE_FLOW_SUBSCRIPTION_TIMEOUT_MILLIS),
        initialValue = initialValue
    )

    companion object {
        private const val STATE_FLOW_SUBSCRIPTION_TIMEOUT_MILLIS = 5000L
    }
}
