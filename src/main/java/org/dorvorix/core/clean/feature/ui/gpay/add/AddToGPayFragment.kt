/*
 * Runs a screen that adds a payment card for one account, passed by id in the arguments, to a
 * wallet. The fragment subscribes to the view model's streams, then wires the account dropdown,
 * the card radio group and the PIN fields back into that view model, and registers a form whose
 * submit button calls addToGPay. Results of started activities come back through onActivityResult,
 * which passes the tokenization and default-NFC-app request codes to the view model. The view
 * model answers with events and failures. After a tokenization succeeds, the fragment checks
 * whether the tap-and-pay service is the default payment handler and, if it is not, asks the user
 * to make it the default. Every successful path ends by showing a message and navigating up.
 */
package org.dorvorix.core.clean.feature.ui.gpay.add

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.nfc.cardemulation.CardEmulation
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlin.LazyThreadSafetyMode

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.disable
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.enable
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.view.onFormInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayRequestCode
import org.dorvorix.core.clean.feature.ui.gpay.model.CardPresentation
import org.dorvorix.core.components.dropdown.DropdownBase
import org.dorvorix.core.databinding.FragmentAddToGooglePayBinding
import org.dorvorix.core.form.validator.impl.CardPinValidator
import org.dorvorix.core.form.validator.impl.MatchingPinsValidator
import org.dorvorix.core.model.Account
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf

class AddToGPayFragment : BaseFragment() {

    /**
     * Read lazily because arguments are only attached after construction. A missing bundle or key
     * yields 0L, and that value is passed on to the view model unchanged.
     */
    private val accountId by lazy {
        arguments?.getLong(KEY_ACCOUNT_ID) ?: 0L
    }
    /**
     * Built on first access with accountId as its construction parameter, so the account is fixed
     * for this fragment's lifetime. This fragment serves as both the store owner and the state
     * owner.
     */
    private val viewModel: AddToGPayViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            AddToGPayViewModel::class,
            { parametersOf(accountId) }
        )
    }
    private val binding by viewBinding<FragmentAddToGooglePayBinding>()

    override fun layoutId() = R.layout.fragment_add_to_google_pay

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each stream goes to one render or handler method. Events, failures and loading go
        // through the base-class helpers instead of a plain observer.
        viewModel.run {
            observe(accounts, ::renderAccounts)
            observe(selectedAccount, ::renderSelectedAccount)
            observe(paymentCards, ::renderCardsOptions)
            observe(selectedCard, ::renderSelectedCard)
            observe(pin, ::renderPin)
            observe(reenterPin, ::renderReenterPin)
            observe(billingAddress, ::renderBillingAddress)
            observe(event, ::handleEvent)
            failure(failure, ::handleFailure)
            loader(loading, ::handleLoading)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initForm()
        // Called last, so anything the view model publishes while starting reaches widgets,
        // listeners and form fields that are already set up.
        viewModel.initGPay(requireContext(), scope)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the two known request codes are forwarded. Any other code, and the data intent,
        // reach only the superclass.
        when (requestCode) {
            GPayRequestCode.TOKENIZE.code -> viewModel.onTokenizationResult(resultCode)
            GPayRequestCode.NFC_DEFAULT_APP.code -> viewModel.onDefaultNfcAppResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Events carry an unhandled flag. Clearing it before acting means a redelivered event cannot
     * show a second message or start a second NFC prompt. Other events go to the base handler.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is GPayEvent.TokenizationSuccess -> if (event.unhandled) {
                event.unhandled = false
                handleTokenizationSuccess()
            }
            is GPayEvent.GPayIsDefaultForNfc -> if (event.unhandled) {
                event.unhandled = false
                notifyResult(R.string.android_pay_success)
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Unavailability, a failed card addition and unexpected errors share one generic message
     * followed by navigation up. A failure to set the default NFC app leaves the screen without
     * any message.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is GPayFailure.Unavailable,
            is GPayFailure.CanNotAddCardToGPay,
            is GPayFailure.UnexpectedError ->
                if (failure.unhandled) {
                    failure.unhandled = false
                    notifyResult(R.string.other_error_type)
                }
            is GPayFailure.SetGPayForNfcError ->
                if (failure.unhandled) {
                    failure.unhandled = false
                    findNavController().navigateUp()
                }
            // A wrong card type is deliberately ignored here
            is PaymentCardFailure.WrongCardType ->
                Unit
            else -> super.handleFailure(failure)
        }
    }

    /**
     * The continue button is disabled while loading, so a second submit cannot start during a
     * request. hideLoader enables it again.
     */
    override fun showLoader() {
        LoaderManager.show(requireActivity())
        binding.continueButton.disable()
    }

    override fun hideLoader() {
        LoaderManager.hide()
        binding.continueButton.enable()
    }

    /**
     * When the service is not yet the default, the system dialog's result returns later through
     * onActivityResult under NFC_DEFAULT_APP. The view model then decides which event or failure
     * follows.
     */
    private fun handleTokenizationSuccess() {
        if (isGPayDefaultForNFC()) {
            notifyResult(R.string.android_pay_success)
        } else {
            setGPayAsDefaultForNFC()
        }
    }

    private fun initViews() {
        binding.googleToS.contentDescription = StringUtils.replaceCrs(getString(R.string.android_pay_tos))
        binding.cardPin.pinEditText.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())
        binding.cardPin.reenterPinEditText.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())
        initAccountsDropdown()
        initChooseCardView()
        bindData()
    }

    /**
     * Each radio button's tag holds a PaymentCard.Type. The listener reads the tag of the checked
     * button and hands that type to the view model.
     */
    private fun initChooseCardView() = binding.cardsRadioGroup.run {
        setTitle(R.string.android_pay_select_card)
        setOnCardChosenListener { group, checkedId ->
            group.findViewById<RadioButton>(checkedId).tag
                .let { it as PaymentCard.Type }
                .also { cardType -> viewModel.selectCard(cardType) }
        }
    }

    /**
     * The listener writes the selection straight into the selectedAccount stream, which also
     * drives renderSelectedAccount.
     */
    private fun initAccountsDropdown() = binding.accountSelector.accountDropdown.apply {
        setCaption(R.string.account)
        addOnSelectedItemChangedListener(object : DropdownBase.OnSelectedItemChangedListener<Account> {
            override fun onChanged(item: Account?) {
                viewModel.selectedAccount.value = item
            }
        })
    }

    /**
     * Account, PIN and re-entered PIN are mandatory fields. The re-entered PIN must also pass
     * MatchingPinsValidator against pinEditText before the submit action runs.
     */
    private fun initForm() = getForm().run {
        binding.accountSelector.apply {
            addMandatoryField(accountDropdown)
        }
        binding.cardPin.apply {
            addMandatoryField(
                pinEditText,
                CardPinValidator()
            )
            addMandatoryField(
                reenterPinEditText,
                CardPinValidator(),
                MatchingPinsValidator(pinEditText)
            )
        }
        addSubmitButton(binding.continueButton) {
            // The host activity must be a DorvoRixBaseActivity, because the cast throws otherwise.
            viewModel.addToGPay(requireActivity() as DorvoRixBaseActivity)
        }
    }

    private fun bindData() {

        // Each edit pushes the current text to the view model. The render methods then write it
        // back with setValue.
        binding.cardPin.pinEditText.onFormInput { viewModel.pin.value = it?.toString() }
        binding.cardPin.reenterPinEditText.onFormInput { viewModel.reenterPin.value = it?.toString() }
    }

    private fun renderAccounts(accounts: List<Account>?) {
        // A null list is shown as an empty dropdown.
        binding.accountSelector.accountDropdown.setItemList(accounts ?: listOf())
    }

    private fun renderSelectedAccount(account: Account?) {
        // A null account leaves the dropdown's current selection as it is.
        binding.accountSelector.accountDropdown.run {
            account?.let {
                setSelectedItem(account, false)
            }
        }
    }

    private fun renderCardsOptions(cards: List<CardPresentation>?) {
        binding.cardsRadioGroup.cards = cards ?: listOf()
    }

    private fun renderSelectedCard(card: CardPresentation?) {
        binding.cardPin.run {
            // Only VIRTUAL cards show the PIN fields. Choosing one resets both PIN values to
            // empty, and renderPin and renderReenterPin then clear the inputs. The keyboard is
            // hidden for every card type.
            if (card?.type == PaymentCard.Type.VIRTUAL) {
                cardPinContainer.show()
                viewModel.pin.value = String.empty()
                viewModel.reenterPin.value = String.empty()
            } else {
                cardPinContainer.hide()
            }
        }
        AndroidUtils.setKeyboardVisible(requireContext(), binding.cardPin.cardPinContainer, false)
    }

    private fun renderPin(pin: String?) {
        // A null PIN is shown as an empty field.
        binding.cardPin.pinEditText.setValue(pin ?: "", false)
    }

    private fun renderReenterPin(pin: String?) {
        binding.cardPin.reenterPinEditText.setValue(pin ?: "", false)
    }

    private fun renderBillingAddress(address: String?) {
        // A null address keeps whatever text the label already holds.
        address?.let {
            binding.billingAddress.text = requireContext().getString(R.string.android_pay_billing_addresss, it)
        }
    }

    private fun isGPayDefaultForNFC(): Boolean {
        // Asks card emulation whether the tap-and-pay service component is the default service for
        // the payment category.
        return (context?.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
            .let { CardEmulation.getInstance(it) }
            .isDefaultServiceForCategory(
                ComponentName("com.google.android.gms", CLASS_NAME_TAP_AND_PAY_SERVICE),
                CardEmulation.CATEGORY_PAYMENT
            )
    }

    private fun setGPayAsDefaultForNFC() {
        // The intent names the same payment category and service component that
        // isGPayDefaultForNFC checks.
        Intent(CardEmulation.ACTION_CHANGE_DEFAULT).apply {
            putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)
            putExtra(
                CardEmulation.EXTRA_SERVICE_COMPONENT,
                ComponentName("com.google.android.gms", CLASS_NAME_TAP_AND_PAY_SERVICE)
            )
        }.also {
            startActivityForResult(it, GPayRequestCode.NFC_DEFAULT_APP.code)
        }
    }

    private fun notifyResult(@StringRes resId: Int) {
        // Navigation up is passed to notify as a callback, so the screen closes after the message
        // rather than before it.
        notify(resId) {
            findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * Paired with the package name in both ComponentName instances to identify the HCE
         * service.
         */
        private const val CLASS_NAME_TAP_AND_PAY_SERVICE = "com.google.android.gms.tapandpay.hce.service.TpHceService"
        /**
         * Argument key read by accountId.
         */
        private const val KEY_ACCOUNT_ID = "accountId"
    }
}
