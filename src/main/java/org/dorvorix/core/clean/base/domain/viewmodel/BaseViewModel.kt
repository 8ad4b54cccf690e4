/*
 * Base view model that sends failures and events to this screen's own observers when any are
 * active, and otherwise to the app-wide ApplicationViewModel. Every post is also logged through
 * ApplicationViewModel. The coroutine helpers wrap a launched Job in loading tracking. Jobs from
 * an ordinary scope are tracked by this view model, and jobs from an IndependentCoroutineScope are
 * tracked by the app-wide one.
 */
package org.dorvorix.core.clean.base.domain.viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.IndependentCoroutineScope
import org.dorvorix.core.clean.feature.ui.application.ApplicationViewModel
import org.dorvorix.core.clean.feature.ui.application.appViewModel
import org.dorvorix.ui.viewmodel.SimpleViewModel

abstract class BaseViewModel : SimpleViewModel() {

    private val appViewModel: ApplicationViewModel by appViewModel()

    /**
     * When no observer of this view model's failure is active, the failure goes to the app-wide
     * view model, so it can still be shown while this screen is not observing. It is logged either
     * way.
     */
    override fun postFailure(failure: Failure<*>) {
        if (this.failure.hasActiveObservers()) {
            super.postFailure(failure)
        } else {
            appViewModel.postFailure(failure)
        }
        appViewModel.logEvent(failure)
    }

    /**
     * Same routing as postFailure, but for the event stream.
     */
    override fun postEvent(event: Event<*>) {
        if (this.event.hasActiveObservers()) {
            super.postEvent(event)
        } else {
            appViewModel.postEvent(event)
        }
        appViewModel.logEvent(event)
    }

    /**
     * Skips the active-observer check, so the event always stays on this view model even if nobody
     * is observing yet.
     */
    fun forcePostEvent(event: Event<*>) {
        super.postEvent(event)
        appViewModel.logEvent(event)
    }

    fun forcePostFailure(failure: Failure<*>) {
        super.postFailure(failure)
        appViewModel.logEvent(failure)
    }

    @Deprecated(
        message = "Use CoroutineScope.withLoading() instead",
        replaceWith = ReplaceWith("withLoading(job)")
    )
    fun <T : Job> loading(job: T): T = super.withLoading(job)

    /**
     * Runs the builder on the receiver scope and passes the resulting Job to the inherited loading
     * tracking.
     */
    fun <T : Job> CoroutineScope.withLoading(job: CoroutineScope.() -> T): T = super.withLoading(job(this))

    /**
     * Defaults to Dispatchers.Main.immediate, so a caller already on the main thread starts the
     * block without a dispatch.
     */
    fun CoroutineScope.launchWithLoading(
        context: CoroutineContext = Dispatchers.Main.immediate,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) = withLoading { launch(context, start, block) }

    /**
     * Kotlin picks this more specific receiver for an IndependentCoroutineScope, so loading is
     * tracked by the app-wide view model instead of this one.
     */
    fun <T : Job> IndependentCoroutineScope.withLoading(job: CoroutineScope.() -> T): T {
        return appViewModel.withLoading(job(this))
    }
}
