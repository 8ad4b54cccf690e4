/*
 * Shows the registration step where the user reviews consents and agrees to them, with the account
 * email shown read-only. onCreateView subscribes to the view model's event, failure, email and
 * consent streams. Each new consent list rebuilds the consent views, and each checkbox change is
 * written back to its ConsentPresentation and to the view model. Accept runs validation, and the
 * step is completed through the registration activity only when an AgreementsAccepted event
 * arrives. The scroll offset is saved in the bundle and applied again after the consents are
 * rendered.
 */
package org.dorvorix.core.activity.registration.terms_and_conditions_agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlin.LazyThreadSafetyMode

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.activity.registration.IRegistrationFragment
import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.activity.registration.terms_and_conditions_agreement.model.TermsAndConditionsType
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation
import org.dorvorix.core.clean.feature.ui.registration.event.TermsAndConditionsEvent
import org.dorvorix.core.clean.feature.ui.registration.viewmodel.TermsAndConditionsViewModel
import org.dorvorix.core.databinding.FragmentRegistrationTermsAndConditionsAgreementBinding
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.core.model.registration.RegistrationStep
import org.dorvorix.core.utils.StringUtils
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf

class RegistrationTermsAndConditionsAgreementFragment :
    BaseFragment(),
    IRegistrationFragment {

    // Resolved from this fragment's own Koin scope, with the fragment as view model owner
    private val viewModel: TermsAndConditionsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            TermsAndConditionsViewModel::class,
            { parametersOf(parentFragmentManager) }
        )
    }
    private val binding by viewBinding<FragmentRegistrationTermsAndConditionsAgreementBinding>()

    /**
     * Read back in onViewStateRestored but applied only inside renderConsentsViews, so it takes
     * effect only when a consent list is actually rendered.
     */
    private var savedScrollState: Int = 0
    /**
     * Hash of the last rendered consent list, starting at 0. An empty List has hash 1, so a first
     * empty emission still runs the render and clears the container.
     */
    private var consentsHash: Int = 0

    override fun layoutId(): Int = R.layout.fragment_registration_terms_and_conditions_agreement

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading viewModel here creates it lazily on first access. A null email is shown as an
        // empty string, and null consents are rendered as an empty list.
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.email) { binding.email.setValue(it ?: "") }
        observe(viewModel.consents) { renderConsentsViews(it ?: emptyList()) }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Falls back to 0 (top) when there is no saved state.
        savedScrollState = savedInstanceState?.getInt(SCROLL_STATE) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The scroll view is read only while the fragment is added to its activity.
        if (isAdded) {
            outState.putInt(SCROLL_STATE, binding.scrollContainer.scrollY)
        }
    }

    override fun onBackPressed(): Boolean = false

    override fun isLoginRequired(): Boolean = false

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is TermsAndConditionsEvent.AgreementsAccepted -> {
                // Clearing the flag makes the event one-shot: if the same event is delivered
                // again, the step is not completed a second time.
                if (event.unhandled) {
                    event.unhandled = false
                    controllerActivity.onStepComplete(stepId, null)
                }
            }
            else -> {
                super.handleEvent(event)
            }
        }
    }

    override fun setModel(registrationInfoModel: RegistrationInfoModel) {
        viewModel.setOldModel(registrationInfoModel)
    }

    override fun getStepId(): RegistrationStep = RegistrationStep.TERMS_AND_CONITIONS_AGREEMENT_FRAGMENT

    override fun getStepName(): Int = R.string.terms_and_conditions

    override fun getControllerActivity(): RegistrationActivity = activity as RegistrationActivity

    /**
     * Unless the list's hash matches the last rendered one, drops every existing consent view and
     * builds a fresh one per consent.
     */
    private fun renderConsentsViews(consents: List<ConsentPresentation>) {
        if (areConsentsTheSame(consents))
            return

        binding.termsAndConditionsContainer.removeAllViews()
        consents.forEach { consentPresentation ->
            val addView = ShortenedTermsAndConditionsView(requireContext()).apply {
                // Swaps the TAC_MACROS placeholder in the consent text for the localized string
                // before display.
                fullText = consentPresentation.consent.replace(TAC_MACROS, getString(R.string.tac_macros))
                isMandatory = consentPresentation.isMandatory
                isChecked = consentPresentation.isAgreed
                // Stores the new state on the presentation object itself as well as in the view
                // model.
                checkListener = {
                    consentPresentation.isAgreed = it
                    viewModel.setConsentAgreement(consentPresentation.type, it)
                }
                // Only consents of this type get a short text plus a tap-to-expand label.
                if (consentPresentation.type == TermsAndConditionsType.SANTANDER.value) {
                    shortText = getString(R.string.santander_part_one)
                    expandText = getString(R.string.santander_touch_here)
                }
            }
            binding.termsAndConditionsContainer.addView(addView)
        }
        // Applied after all views are added, so the container is tall enough to scroll to the
        // saved offset.
        binding.scrollContainer.scrollY = savedScrollState
    }

    private fun areConsentsTheSame(consents: List<ConsentPresentation>): Boolean {
        // List.hashCode combines the element hashes in order, so this compares the content of the
        // list, not its identity.
        val listHash = consents.hashCode()
        if (consentsHash == listHash) {
            return true
        }

        consentsHash = listHash
        return false
    }

    private fun configureViews() {
        binding.intro.text = StringUtils.replaceCrs(getString(R.string.terms_and_conditions_text_intro))
        binding.email.isReadOnly = true

        configureActionsButtons()
    }

    private fun configureActionsButtons() {
        binding.actionButtons.run {
            rightButton.setText(R.string.button_accept)
            leftButton.setText(R.string.button_decline)
            leftButton.setOnClickListener {
                // Decline finishes the whole registration activity, not just this step.
                controllerActivity.finish()
            }
            // Accept only asks the view model to validate; moving on happens later in handleEvent.
            form.addSubmitButton(rightButton) {
                viewModel.validateTermsAndConditions()
            }
        }
    }

    companion object {
        private const val SCROLL_STATE = "scrollState"
        private const val TAC_MACROS = "%T_AND_C%"
    }
}
