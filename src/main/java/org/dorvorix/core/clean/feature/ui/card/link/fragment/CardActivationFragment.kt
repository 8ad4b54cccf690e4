/*
 * Abstract base fragment for activating a physical card. It builds a form with a PIN block and an
 * ePIN block, each entered twice, and validates them. On submit it copies both values into the
 * view model and calls linkCard, which subclasses implement. View model observers are registered
 * in onCreateView. Form and button setup waits for onViewCreated, because both look up views with
 * requireView. A LinkSuccess event shows a notification whose callback opens MainActivity.
 */
package org.dorvorix.core.clean.feature.ui.card.link.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.close
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.card.link.domain.event.LinkCardEvent
import org.dorvorix.core.clean.feature.ui.card.link.viewmodel.CardActivationViewModel
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView
import org.dorvorix.core.form.validator.impl.CardPinValidator
import org.dorvorix.core.form.validator.impl.EPinLengthValidator
import org.dorvorix.core.form.validator.impl.EPinMatchingValidator
import org.dorvorix.core.form.validator.impl.MatchingPinsValidator
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Fragment responsible for link puk (activate) physical card.
 *
 * @see BaseFragment
 */
abstract class CardActivationFragment : BaseFragment() {

    companion object {
        const val ARGUMENT_KEY_CARD_TOKEN = "card_token"
    }

    override fun layoutId() = R.layout.fragment_activate_linked_card

    override fun getTitle(): Int = R.string.activate_plastic_card

    /**
     * Koin's getOrCreateScope returns the existing scope when this id is already open, so
     * instances using this fixed id resolve from the same scope.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            "SCOPE_ACTIVATE_LINKED_CARD",
            named("SCOPE_ACTIVATE_LINKED_CARD")
        )
    }

    /**
     * View model of this fragment, resolved from [scope].
     *
     * @see CardActivationViewModel
     */
    protected val viewModel: CardActivationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // ViewModelOwner.from(this, this) ties the view model to this fragment as both store owner
        // and state registry owner.
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            CardActivationViewModel::class,
            null
        )
    }

    /**
     * Read on first access. requireArguments throws if no arguments were set, and the cast fails
     * if the key is missing or the value is not a String.
     */
    protected val cardToken: String by lazy {
        requireArguments().get(
            ARGUMENT_KEY_CARD_TOKEN
        ) as String
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.loading, ::handleLoading)
        // The lambda calls requireView, so it relies on the view existing whenever ePinEnabled
        // emits.
        observe(viewModel.ePinEnabled) { ePinEnabled ->
            requireView().findViewById<EnterPinView>(R.id.ePin).let {
                // Both null and false hide the ePIN block, so it stays hidden until the view model
                // emits true.
                it.visibility = if (ePinEnabled == true) View.VISIBLE else View.GONE
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initForm()
        initButtons()
    }

    /**
     * Every card activation this part of code is the same.
     *
     * @param event Event to handle
     */
    override fun handleEvent(event: Event<*>?) {

        // Only LinkSuccess is handled here; every other event, including null, goes to the base
        // handler.
        when (event) {
            LinkCardEvent.LinkSuccess -> notifyCardLinkSuccess()
            else -> super.handleEvent(event)
        }
    }

    override fun showLoader() {
        LoaderManager.show(requireActivity())
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    /**
     * This part is same on all activation fragments.
     */
    private fun initButtons() {
        requireView().findViewById<DoubleButtonsView>(R.id.actionButtons).actions.apply {
            // The left button closes the screen without touching the form; the right one hands
            // control to the form's submit path.
            left = {
                close()
            }
            right = {
                form.submit()
            }
        }
    }

    /**
     * Base validation for form.
     *
     */
    private fun initForm() {

        val lengthPinValidator = CardPinValidator()
        val matchingPinValidator = MatchingPinsValidator(
            requireView().findViewById<EnterPinView>(R.id.pin).binding.main
        )
        val lengthEPinValidator = EPinLengthValidator()
        val matchingEPinValidator = EPinMatchingValidator(
            requireView().findViewById<EnterPinView>(R.id.ePin).binding.main
        )

        form.addMandatoryField(
            requireView().findViewById<EnterPinView>(R.id.pin).binding.main, lengthPinValidator
        )

        // The repeat field gets the length rule plus a matching rule built on the main field. For
        // example, 1234 then 1243 fails only the matching check.
        form.addMandatoryField(
            requireView().findViewById<EnterPinView>(R.id.pin).binding.repeat,
            lengthPinValidator,
            matchingPinValidator
        )

        // The ePIN fields are added as mandatory regardless of the ePinEnabled value.
        form.addMandatoryField(
            requireView().findViewById<EnterPinView>(R.id.ePin).binding.main, lengthEPinValidator
        )

        form.addMandatoryField(
            requireView().findViewById<EnterPinView>(R.id.ePin).binding.repeat,
            lengthEPinValidator,
            matchingEPinValidator
        )

        // pin and ePin are stored on the view model before linkCard runs, so the subclass can read
        // them from there.
        form.setSubmitAction {
            viewModel.pin = requireView().findViewById<EnterPinView>(R.id.pin).binding.main.text.toString()
            // The ePIN text is read even when its block is hidden.
            viewModel.ePin = requireView().findViewById<EnterPinView>(R.id.ePin).binding.main.text.toString()
            linkCard()
        }

    }

    private fun notifyCardLinkSuccess() {

        // The callback given to notify starts MainActivity from the host activity.
        notify(R.string.activated_plastic_card_notification_popup) {

            startActivity(MainActivity.callingIntent(requireActivity()))
        }
    }

    /**
     * Subclasses perform the link request here; in this class it is called only from the submit
     * action.
     */
    abstract fun linkCard()
}
