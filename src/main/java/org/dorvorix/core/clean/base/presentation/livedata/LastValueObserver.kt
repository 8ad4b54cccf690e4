/*
 * Runs a suspending block for each observed value and cancels the run for the previous value, so
 * only the latest value's block keeps going.
 */
package org.dorvorix.core.clean.base.presentation.livedata

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LastValueObserver<T>(
    private val scope: CoroutineScope,
    private val block: suspend (T?) -> Unit,
) : Observer<T?> {

    private var job: Job? = null

    override fun onChanged(t: T?) {
        job?.cancel()
        job = scope.launch {
            block(t)
        }
    }
}
