/*
 * Base dialog fragment that inflates a fixed layout, owns a Koin fragment scope and acts as a
 * UIController. Loader, error, loading, failure and event calls are forwarded to a lazily built
 * DefaultUIController. The four notify overloads build popups through PopupManager themselves, and
 * the string-resource overloads resolve the text and delegate to the String ones. Anything that
 * calls requireContext needs the dialog attached.
 */
package org.dorvorix.core.clean.base.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.R
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope

abstract class BaseDialogFragment(
        @LayoutRes private val layoutId: Int,
        private val initialiseScope: Boolean = true
) : DialogFragment(),
    UIController,
    KoinScopeComponent {

    /**
     * The scope is created only when something first reads it, so it stays unopened if
     * initialiseScope is false and nothing else touches it.
     */
    override val scope: Scope by lazy {
        fragmentScope()
    }

    /**
     * Built once, on first use, with the context of that moment; requireContext throws if the
     * dialog is not attached then.
     */
    private val controller: UIController by lazy {
        DefaultUIController(context = requireContext(), tag = javaClass.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is discarded. The layout is inflated with attachToRoot false because
        // the fragment manager adds the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initialiseScope) {
            // Interpolating scope into the log message is what forces the lazy scope to be
            // created.
            koin.logger.debug("Open Fragment Scope: $scope")
        }
    }

    override fun showLoader() {
        controller.showLoader()
    }

    override fun hideLoader() {
        controller.hideLoader()
    }

    override fun notify(@StringRes message: Int, action: () -> Unit) {
        notify(message = requireContext().getString(message), action = action)
    }

    override fun notify(message: String, action: () -> Unit) {
        // Single-button notice: the action is wrapped in a Callback and the returned popup is
        // shown through its own show().
        with(
            PopupManager.showNotificationPopup(
            this,
            message,
            Callback(action))
        ) {
            show()
        }

    }

    override fun notify(@StringRes message: Int, cancelAction: () -> Unit, action: () -> Unit) {
        notify(
            message = requireContext().getString(message),
            cancelAction = cancelAction,
            action = action
        )
    }

    override fun notify(message: String, cancelAction: () -> Unit, action: () -> Unit) {
        // The two buttons take the core cancel and confirm labels, with cancelAction and action
        // bound to them in that order, and the popup is shown against this fragment.
        with(
            PopupManager.createDoubleButtonPopup(
                message,
                requireContext().getString(R.string.button_cancel),
                requireContext().getString(R.string.button_confirm),
                Callback(cancelAction),
                Callback(action)
            )
        ) {
            show(this@BaseDialogFragment)
        }
    }

    override fun notifyError(@StringRes message: Int, cancellable: Boolean, action: () -> Unit) =
        controller.notifyError(message, cancellable, action)

    override fun notifyError(message: String, cancellable: Boolean, action: () -> Unit) =
        controller.notifyError(message, cancellable, action)

    override fun handleLoading(loadings: ArrayList<Job>?) = controller.handleLoading(loadings)
    override fun handleFailure(failure: Failure<*>?) = controller.handleFailure(failure)
    override fun handleEvent(event: Event<*>?) = controller.handleEvent(event)
}
