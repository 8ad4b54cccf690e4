/*
 * Shows a full-screen dialog with a transparent window that asks its view model for PLS navigation
 * and then acts on the result. A message event shows a notice and pops back. A URL event opens the
 * PLS web screen with that URL, and a terms event opens the terms screen. Any failure pops the
 * dialog before the base class handles it. Events of other types fall through to the base class.
 */
package org.dorvorix.playitcard.ui.pls.navigation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.navigation.fragment.findNavController
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.base.presentation.BaseDialogFragment
import org.dorvorix.playitcard.R
import org.dorvorix.playitcard.sdk.pls.domain.event.PlsEvent
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.LazyThreadSafetyMode

class PlsNavigationDialogFragment : BaseDialogFragment(R.layout.fragment_pls_navigation) {

    // View model resolved from this fragment's Koin scope
    private val viewModel: PlsNavigationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The lazy delegate creates the view model once, on first use in onCreateView. The owner
        // passed in ties the view model to this fragment.
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            PlsNavigationViewModel::class,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is set here because it has to be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.Dialog_MatchParent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.apply {
            // A transparent window background leaves only the inflated layout visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Observers are attached before the load starts. Every call to onCreateView attaches them
        // again and starts a new load.
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        loader(viewModel.loading, ::handleLoading)

        viewModel.loadPlsNavigation()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // The window size is set in onStart, once the dialog window exists, so the dialog
            // fills the screen.
            this.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is PlsEvent.Message -> showMessage(event.data)
            is PlsEvent.PlsUrl -> moveToPlsWeb(event.data)
            is PlsEvent.TermsAndConditions -> moveToTermsAndConditions()
            else -> {
                // Any event other than the three PLS types goes to the base handler.
                super.handleEvent(event)
            }
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        // The dialog is popped first, and the base handler then processes the failure.
        findNavController().navigateUp()
        super.handleFailure(failure)
    }

    private fun showMessage(message: String) = notify(message) {
        // The pop back runs in the callback given to notify, not right away.
        findNavController().navigateUp()
    }

    private fun moveToTermsAndConditions() {
        val action = PlsNavigationDialogFragmentDirections
            .actionPlsNavigationFragmentToPlsTermsAndConditionsFragment()
        findNavController().to(R.id.plsTermsAndConditionsFragment) { navigate(action) }
    }

    private fun moveToPlsWeb(url: String) {
        val action = PlsNavigationDialogFragmentDirections
            .actionPlsNavigationFragmentToPlsWebFragment()
            .setPlsUrl(url)
        findNavController().to(R.id.plsWebFragment) { navigate(action) }
    }
}
