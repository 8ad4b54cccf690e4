/*
 * Extensions that bind LiveData and Flow sources to a LifecycleOwner, so callbacks follow the
 * owner's lifecycle. The plain and latest-value LiveData observers and the Flow collector pass
 * each value through LogObserver before the block, while failure and loader observers skip it.
 */
package org.dorvorix.core.clean.base.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.util.ArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.base.presentation.livedata.LastValueObserver
import org.dorvorix.core.clean.base.presentation.livedata.LogObserver

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, block: (T) -> Unit) {
    liveData.observe(this, LogObserver(Observer(block)))
}

fun <T, L : LiveData<T>> LifecycleOwner.observeLast(
    liveData: L,
    block: suspend (T) -> Unit
) {
    // LastValueObserver is given lifecycleScope for running the suspending block, and the cast to
    // T is unchecked.
    liveData.observe(this, LogObserver(LastValueObserver<T>(lifecycleScope) { block(it as T) }))
}

fun <L : LiveData<Failure<*>>> LifecycleOwner.failure(
    liveData: L,
    block: (Failure<*>) -> Unit
) {
    liveData.observe(this, Observer(block))
}

fun <L : LiveData<ArrayList<Job>>> LifecycleOwner.loader(
    liveData: L,
    block: (ArrayList<Job>) -> Unit
) {
    liveData.observe(this, Observer(block))
}

/**
 * The collector parameter can replace plain collect. It receives the flow and the per-value
 * callback.
 */
fun <T, F : Flow<T>> LifecycleOwner.observe(
    flow: F,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit,
    collector: suspend (Flow<T>, suspend (T) -> Unit) -> Unit = { fl, bl -> fl.collect { bl.invoke(it) } }
) {
    lifecycleScope.launch {
        // This LogObserver has an empty delegate, so it only logs. It is created once and reused
        // each time collection restarts.
        val logObserver = LogObserver(Observer<T> {})
        // Collection is cancelled when the owner drops below minActiveState (STARTED by default)
        // and starts again on re-entry, so the flow is collected anew each time.
        lifecycle.repeatOnLifecycle(minActiveState) {
            collector.invoke(flow) {
                logObserver.onChanged(it)
                block.invoke(it)
            }
        }
    }
}
