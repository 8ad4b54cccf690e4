/*
 * Shows the Google Pay settings for one account, passing the account id from the navigation
 * arguments into the view model. It draws the view model's live values onto the account header,
 * the card radio group, the default checkbox and the billing address. Observers are registered in
 * onCreateView; onViewCreated then wires the listeners and starts Google Pay setup with the
 * fragment's scope. Set-as-default and delete finish through onActivityResult, which hands result
 * codes to the view model, and the view model reports outcomes back as events or failures. Gated
 * events and failures clear their unhandled flag, so a value delivered again after re-observation
 * does not repeat its message.
 */
package org.dorvorix.core.clean.feature.ui.gpay.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.disable
import org.dorvorix.base.extension.enable
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayRequestCode
import org.dorvorix.core.clean.feature.ui.gpay.settings.model.TokenizedCardPresentation
import org.dorvorix.core.databinding.FragmentGooglePaySettingsBinding
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.core.parameter.parametersOf

class GPaySettingsFragment : BaseFragment() {

    private val viewModel: GPaySettingsViewModel by scopedViewModel {
        parametersOf(args.accountId)
    }

    private val args: GPaySettingsFragmentArgs by navArgs()
    private val binding by viewBinding<FragmentGooglePaySettingsBinding>()

    override fun layoutId(): Int = R.layout.fragment_google_pay_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        viewModel.initGPay(requireContext(), scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered before the view is returned so every stream has an observer once
        // onViewCreated starts Google Pay setup.
        observe(viewModel.accountName, ::renderAccountName)
        observe(viewModel.paymentCards, ::renderCardsOptions)
        observe(viewModel.selectedCard, ::renderSelectedCard)
        observe(viewModel.mailingAddress, ::renderMailingAddress)
        observe(viewModel.event, ::handleEvent)
        failure(viewModel.failure, ::handleFailure)
        loader(viewModel.loading, ::handleLoading)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes other than the two Google Pay ones are ignored here and only reach the
        // superclass call below.
        when (requestCode) {
            GPayRequestCode.SELECT_TOKEN.code -> viewModel.onSetCardAsDefaultResult(resultCode)
            GPayRequestCode.DELETE_TOKEN.code -> viewModel.onDeleteCardResult(resultCode)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is GPayEvent.CardRemoved -> if (event.unhandled) {
                event.unhandled = false
                notifyResult(R.string.android_pay_removed)
            }
            is GPayEvent.CardSetAsDefault -> if (event.unhandled) {
                event.unhandled = false
                notifyResult(R.string.android_pay_set_default)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is GPayFailure.Unavailable -> if (failure.unhandled) {
                failure.unhandled = false
                notifyResult(R.string.other_error_type)
            }
            is GPayFailure.UnexpectedError -> if (failure.unhandled) {
                failure.unhandled = false
                notifyResult(R.string.other_error_type)
            }
            is GPayFailure.NoActiveCards -> disableUI()
            is GPayFailure.CardDeletionError -> { /* Deliberately ignored */
            }
            is GPayFailure.SetAsDefaultCancelled -> if (failure.unhandled) {
                failure.unhandled = false
                handleSetCardAsDefaultCancelled()
            }
            else -> super.handleFailure(failure)
        }
    }

    /**
     * Shows the account as inactive, locks the checkbox unchecked and hides the remove action.
     */
    private fun disableUI(){
        binding.apply {
            account.accountStatusTextView.setValue("Inactive")
            defaultForGPayCheckBox.apply {
                isChecked = false
                isReadOnly = true
            }
            removeButton.visibility = View.GONE
        }
    }

    override fun showLoader() {
        LoaderManager.show(requireActivity())
        // The remove button stays disabled while loading so a second delete cannot start
        // mid-request.
        binding.removeButton.disable()
    }

    override fun hideLoader() {
        LoaderManager.hide()
        binding.removeButton.enable()
    }

    private fun initViews() {
        binding.apply {
            cardsRadioGroup.setTitle(R.string.add_other_account_card_details_header)
            initPaymentCardsRadioGroup()
            // Deletion runs only after the secret answer check passes its callback.
            removeButton.setOnClickListener { verifySecretAnswer { viewModel.deleteCardFromGPay(requireActivity()) } }
        }
    }

    private fun initPaymentCardsRadioGroup() {
        binding.cardsRadioGroup.setOnCardChosenListener { radioGroup, checkedId ->
            val button: RadioButton = radioGroup.findViewById(checkedId)
            // Each radio button's tag must hold a PaymentCard.Type or this cast throws.
            viewModel.selectCard(button.tag as PaymentCard.Type)
        }
    }

    /**
     * A no-op listener is set before isChecked changes, so the programmatic change cannot call
     * setCardAsDefault. For a non-default card, the box starts unchecked and editable. Checking it
     * starts the request, and the re-entrant call with true then locks it checked and read-only. A
     * default card gets no listener at all.
     */
    private fun initDefaultForGPayCheckbox(isDefault: Boolean): View = binding.defaultForGPayCheckBox.apply {
        setOnCheckedChangeListener { _, _ -> }
        isChecked = isDefault
        isReadOnly = isDefault
        if (!isDefault) {
            setOnCheckedChangeListener { _, b ->
                if (b) {
                    // Assumes the host activity is a DorvoRixBaseActivity; any other host makes
                    // this cast throw.
                    viewModel.setCardAsDefault(activity as DorvoRixBaseActivity)
                    initDefaultForGPayCheckbox(true)
                }
            }
        }
    }

    private fun renderAccountName(name: String?) {
        binding.account.accountNameHeader.setTitleText(name.orEmpty())
    }

    private fun renderCardsOptions(cards: List<TokenizedCardPresentation>?) {
        binding.cardsRadioGroup.cards = cards.orEmpty()
    }

    private fun renderSelectedCard(card: TokenizedCardPresentation?) {
        // With no selected card, the checkbox is shown as not default and stays editable.
        initDefaultForGPayCheckbox(card?.isDefault ?: false)
    }

    private fun renderMailingAddress(address: String?) {
        with(binding) {
            // A null address leaves whatever label was shown before.
            if (address != null) {
                val billingLabel = context?.getString(R.string.android_pay_billing_addresss, address)
                billingAddressTextView.text = billingLabel
            }
        }
    }

    /**
     * Once the message is shown, its callback leaves this screen by navigating up.
     */
    private fun notifyResult(message: Int) = notify(message) { findNavController().navigateUp() }

    private fun handleSetCardAsDefaultCancelled() {
        binding.defaultForGPayCheckBox.apply {
            // Rebuilds the unchecked, editable state with the listener re-armed before re-enabling
            // the view.
            initDefaultForGPayCheckbox(false)
            enable()
        }
    }
}
