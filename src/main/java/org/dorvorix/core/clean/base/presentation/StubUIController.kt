/*
 * Implements UIController by doing nothing visible: every method only builds a short text
 * describing the call and passes it to the private log helper. Use it where a controller is
 * required but no screen is attached. The action and cancel callbacks passed in are never invoked,
 * so callers relying on them to continue a flow will not proceed.
 */
package org.dorvorix.core.clean.base.presentation

import android.util.Log
import androidx.annotation.StringRes
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.debug

object StubUIController : UIController {
    private const val TAG = "StubUiController"

    override fun showLoader() {
        log("showLoader()")
    }

    override fun hideLoader() {
        log("hideLoader()")
    }

    override fun notify(@StringRes message: Int, action: () -> Unit) {
        log("notify($message)")
    }

    override fun notify(message: String, action: () -> Unit) {
        log("notify($message)")
    }

    override fun notify(@StringRes message: Int, cancelAction: () -> Unit, action: () -> Unit) {
        log("notify($message)")
    }

    override fun notify(message: String, cancelAction: () -> Unit, action: () -> Unit) {
        log("notify($message)")
    }

    override fun notifyError(@StringRes  message: Int, cancellable: Boolean, action: () -> Unit) {
        log("notify($message)")
    }

    override fun notifyError(message: String, cancellable: Boolean, action: () -> Unit) {
        log("notify($message)")
    }

    /**
     * The size is printed as "null" when no list is given, because the safe call yields null
     * rather than zero.
     */
    override fun handleLoading(loadings: java.util.ArrayList<Job>?) {
        log("handleLoadings(list of ${loadings?.size} loadings)")
    }

    override fun handleFailure(failure: Failure<*>?) {
        log("handleFailure($failure)")
    }

    override fun handleEvent(event: Event<*>?) {
        log("handleEvent($event)")
    }

    /**
     * Runs Log.d under the fixed tag inside the block passed to the base extension debug, so every
     * call in this object is gated the same way.
     */
    private fun log(message: String) {
        debug {
            Log.d(TAG, message)
        }
    }
}
