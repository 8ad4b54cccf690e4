/*
 * Base fragment for screens that supply their layout through layoutId(). When initialiseScope is
 * true, it opens a Koin fragment scope once the view exists and closes it in onDestroy. Notify,
 * error, failure and event calls go to a DefaultUIController while the fragment is added, and to
 * StubUIController otherwise. The loader methods are empty here, so handleLoading has a visible
 * effect only in subclasses that override showLoader or hideLoader.
 */
package org.dorvorix.core.clean.base.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.activity.base.DorvoRixBaseFragment
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope

abstract class BaseFragment(
    private val initialiseScope: Boolean = true
) : DorvoRixBaseFragment(), UIController, KoinScopeComponent {

    override val scope: Scope by lazy {
        fragmentScope()
    }

    protected val TAG: String
        get() = javaClass.simpleName

    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * It is created lazily and read only through the controller getter when isAdded is true, so
     * requireContext has a context to return.
     */
    private val _controller: UIController by lazy {
        DefaultUIController(requireContext(), javaClass.simpleName)
    }

    // Falls back to a no-op controller while the fragment is not attached
    private val controller: UIController
        get() = if (isAdded) {
            _controller
        } else {
            StubUIController
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The keyboard is hidden before super runs, at a point where requireView already has the
        // freshly inflated view.
        hideKeyboard()
        super.onViewCreated(view, savedInstanceState)
        if (initialiseScope) {
            koin.logger.debug("Open Fragment Scope: $scope")
        }
    }

    override fun onResume() {
        super.onResume()
        // A title of -1 leaves the activity title unchanged; any other value is used as a string
        // resource id.
        if (getTitle() != -1) {
            activity?.setTitle(getString(getTitle()))
        }
    }

    override fun onDestroy() {
        // This matches the opening in onViewCreated. If the view was never created, reading scope
        // here creates it and closes it in the same step.
        if (initialiseScope) {
            scope.close()
        }
        super.onDestroy()
    }

    override fun showLoader() {}
    override fun hideLoader() {}
    override fun notify(@StringRes message: Int, action: () -> Unit) =
        controller.notify(message, action)

    override fun notify(message: String, action: () -> Unit) =
        controller.notify(message, action)

    override fun notify(@StringRes message: Int, cancelAction: () -> Unit, action: () -> Unit) =
        controller.notify(message, cancelAction, action)

    override fun notify(message: String, cancelAction: () -> Unit, action: () -> Unit) =
        controller.notify(message, cancelAction, action)

    override fun notifyError(@StringRes message: Int, cancellable: Boolean, action: () -> Unit) =
        controller.notifyError(message, cancellable, action)

    override fun notifyError(message: String, cancellable: Boolean, action: () -> Unit) =
        controller.notifyError(message, cancellable, action)

    override fun handleLoading(loadings: ArrayList<Job>?) {
        // A null or empty list hides the loader, while a list holding even one job shows it.
        if (loadings.isNullOrEmpty()) {
            hideLoader()
        } else {
            showLoader()
        }
    }

    override fun handleFailure(failure: Failure<*>?) = controller.handleFailure(failure)
    override fun handleEvent(event: Event<*>?) = controller.handleEvent(event)

    fun hideKeyboard() {
        // When nothing in the activity has focus, the fragment's root view requests focus and its
        // window token is used. Both calls throw if the fragment has no activity or view.
        val view: View = requireActivity().currentFocus ?: requireView().apply { requestFocus() }
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A no-op hook that subclasses override to react to a blocking status.
     */
    open fun handleBlock(status: BlockingStatus?) = Unit

}
