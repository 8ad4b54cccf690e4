/*
 * Shows the terms screen's three consent checkboxes and a confirm button, and sends their checked
 * states to the view model when the button is clicked. The failure and event streams are
 * subscribed in onCreateView, so the handlers below receive the save result. A ClientsAnswerSaved
 * event moves on to the navigation fragment, and a MandatoryTncNotAgreed failure shows an error
 * message. Other events and failures go to the base class. While loading, the confirm button is
 * disabled.
 */
package org.dorvorix.playitcard.ui.pls.tnc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.fragment_pls_terms_and_conditions.*
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.disable
import org.dorvorix.base.extension.enable
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.dorvorix.playitcard.R
import org.dorvorix.playitcard.sdk.pls.domain.event.PlsEvent
import org.dorvorix.playitcard.sdk.pls.domain.failure.PlsFailure
import org.koin.androidx.viewmodel.ViewModelOwner

class PlsTermsAndConditionsFragment : BaseFragment() {

    // View model resolved from this fragment's Koin scope, owned by the fragment itself
    private val viewModel: PlsTermsAndConditionsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            PlsTermsAndConditionsViewModel::class,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the first access to viewModel, so the lazy delegate creates it here. Both
        // subscriptions are set up before the base class builds the view.
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @LayoutRes
    override fun layoutId() = R.layout.fragment_pls_terms_and_conditions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is reached through the synthetic view import, so the listener can only be
        // attached once the layout exists.
        confirmButton.setOnClickListener { saveAnswer() }
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is PlsEvent.ClientsAnswerSaved -> moveToNavigationFragment()
            else -> super.handleEvent(event)
        }
    }

    /**
     * Only the missing mandatory agreement gets its own message. Every other failure keeps the
     * base handling.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is PlsFailure.MandatoryTncNotAgreed -> notify(getString(R.string.pls_mandatory_box_error))
            else -> super.handleFailure(failure)
        }
    }

    /**
     * The button is disabled so that another click cannot start a second save while one is
     * loading. The safe call skips it when the view is absent.
     */
    override fun showLoader() {
        LoaderManager.show(requireActivity())
        confirmButton?.disable()
    }

    override fun hideLoader() {
        LoaderManager.hide()
        confirmButton?.enable()
    }

    /**
     * The checkbox states are read at click time, not stored.
     */
    private fun saveAnswer() {
        viewModel.saveAnswer(
            isTncAgreed = tncCheckbox.isChecked,
            isPrivacyAgreed = privacyCheckbox.isChecked,
            isMarketingAgreed = marketingCheckbox.isChecked
        )
    }

    private fun moveToNavigationFragment() = findNavController().to(R.id.plsNavigationFragment) {
        navigate(R.id.action_plsTermsAndConditionsFragment_to_plsNavigationFragment)
    }
}
