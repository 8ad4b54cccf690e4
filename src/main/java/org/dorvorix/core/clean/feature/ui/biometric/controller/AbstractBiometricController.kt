/*
 * Shared base for biometric controllers. It forwards availability checks and cancellation to the
 * authenticator and connects the fragment's view model event and failure streams to a
 * UIController. Subclasses implement authenticate, using viewModel and authenticator to run the
 * prompt.
 */
package org.dorvorix.core.clean.feature.ui.biometric.controller

import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode.NONE
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.UIController
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricAuthenticator
import org.dorvorix.core.clean.feature.ui.biometric.viewmodel.BiometricViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class AbstractBiometricController(
    protected val fragment: Fragment,
    protected val authenticator: BiometricAuthenticator
) : BiometricController {

    /**
     * The view model is looked up from the fragment on first use. NONE skips locking, so access
     * must stay on one thread.
     */
    protected val viewModel: BiometricViewModel by lazy(NONE) { fragment.getViewModel<BiometricViewModel>() }

    /**
     * Call this before authenticate; otherwise, events and failures from the view model have no
     * observer from this controller.
     */
    override fun setup(uiController: UIController) {
        with(viewModel) {
            fragment.observe(event, uiController::handleEvent)
            fragment.observe(failure, uiController::handleFailure)
        }
    }

    override val isAvailable: Boolean get() = authenticator.isAvailable()

    override fun cancelAuthentication() = authenticator.cancelAuthentication()

}
