/*
 * Reuses the terms-and-conditions layout as a settings screen where the account can be deleted and
 * the marketing choice changed. Before the view is inflated, the fragment subscribes to the view
 * model's loading, failure, event and question streams. Loaded questions set the marketing
 * checkbox, and toggling that checkbox sends the answer back to the view model. The button opens a
 * confirmation popup before it asks for removal, and a ClientRemoved event then navigates away.
 */
package org.dorvorix.playitcard.ui.pls.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kotlinx.android.synthetic.main.fragment_pls_terms_and_conditions.*
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.utils.helper.Callback
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.dorvorix.playitcard.R
import org.dorvorix.playitcard.sdk.pls.domain.event.PlsEvent
import org.dorvorix.playitcard.sdk.pls.domain.model.Question
import org.koin.androidx.viewmodel.ViewModelOwner

internal class PlsWebSettingsFragment : BaseFragment() {
    // View model resolved from the fragment's Koin scope, owned by the fragment itself
    private val viewModel: PlsWebSettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            PlsWebSettingsViewModel::class,
            null
        )
    }

    override fun layoutId(): Int = R.layout.fragment_pls_terms_and_conditions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These subscriptions are registered before super.onCreateView, so they already exist when
        // onViewCreated wires the widgets.
        loader(viewModel.loading, ::handleLoading)
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.plsQuestions, ::handleQuestions)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgets()
    }

    /**
     * Only ClientRemoved is handled here. Every other event, including null, is passed to the base
     * fragment.
     */
    override fun handleEvent(event: Event<*>?) {
        if (event is PlsEvent.ClientRemoved) {
            navigateToHome()
        } else {
            super.handleEvent(event)
        }
    }

    /**
     * The loader is shown against the host activity, while hiding it needs no activity.
     */
    override fun showLoader() {
        LoaderManager.show(requireActivity())
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    private fun initWidgets() {
        // The layout's consent checkboxes and note are hidden because they do not apply to this
        // screen.
        tncCheckbox.hide()
        privacyCheckbox.hide()
        note.hide()

        confirmButton.setText(R.string.pls_delete)
        confirmButton.setOnClickListener {
            PopupManager.showDoubleButtonPopup(
                R.string.pls_delete_sure,
                R.string.button_cancel,
                R.string.button_confirm,
                object : Callback {
                    // This first callback is paired with the cancel label, so cancelling closes
                    // the popup and changes nothing.
                    override fun onActionPerformed() {
                        // NOP
                    }
                },
                object : Callback {
                    override fun onActionPerformed() {
                        // If removal emits PlsEvent.ClientRemoved on the event stream, handleEvent
                        // navigates to the home graph.
                        viewModel.removePlsAccount()
                    }
                }
            )
        }

        // The listener runs whenever the checked state changes, which includes the assignment in
        // handleQuestions. That assignment therefore also saves the loaded value.
        marketingCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.saveAnswer(isChecked)
        }
    }

    private fun navigateToHome() {
        findNavController().from(R.id.plsWebSettingsFragment) {
            navigate(R.id.action_plsWebSettingsFragment_to_pls_navigation)
        }
    }

    private fun handleQuestions(questions: List<Question>?) {
        // A null list or no matching question leaves the checkbox as it is. If several questions
        // match, find uses the first one.
        questions?.find {
            it.typeId == "MC_PLS_MARKETING"
        }?.let {
            marketingCheckbox.isChecked = it.isSelected
        }
    }
}
