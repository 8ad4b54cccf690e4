/*
 * Contract for screen feedback: loader visibility, messages from text or string resources with
 * confirm and optional cancel callbacks, error messages, and handling of loading jobs, failures
 * and events, all of which accept null. StubUIController implements each method by only logging.
 */
package org.dorvorix.core.clean.base.presentation

import androidx.annotation.StringRes
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure

interface UIController {
    fun showLoader()
    fun hideLoader()
    fun notify(message: String, action: () -> Unit = {})
    fun notify(@StringRes message: Int, action: () -> Unit = {})
    fun notify(message: String, cancelAction: () -> Unit, action: () -> Unit)
    fun notify(@StringRes message: Int, cancelAction: () -> Unit = {}, action: () -> Unit)
    fun notifyError(message: String, cancellable: Boolean = true, action: () -> Unit)
    fun notifyError(@StringRes message: Int, cancellable: Boolean = true, action: () -> Unit)
    fun handleLoading(loadings: java.util.ArrayList<Job>?)
    fun handleFailure(failure: Failure<*>?)
    fun handleEvent(event: Event<*>?)
}
