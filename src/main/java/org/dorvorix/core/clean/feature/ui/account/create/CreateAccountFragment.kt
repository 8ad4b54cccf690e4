/*
 * Drives an account-creation screen where the user names the account, picks a currency and may
 * also order a virtual and a plastic card with their own e-PINs. The view model is built with the
 * currency code from the navigation arguments. onCreateView subscribes to the view model's streams
 * so that data pushed back redraws the card views. onViewCreated then sends user input to the view
 * model and registers form validation. Submitting passes a secret-answer check before asking the
 * view model to create the account; success shows a notice and navigates up, and onDestroyView
 * detaches the listeners.
 */
package org.dorvorix.core.clean.feature.ui.account.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toCurrencyPresentation
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldCurrency
import org.dorvorix.core.clean.feature.ui.account.create.event.CreateAccountEvent
import org.dorvorix.core.clean.feature.ui.account.create.failure.CreateAccountFailure
import org.dorvorix.core.clean.feature.ui.account.create.model.AccountFeesPresentation
import org.dorvorix.core.clean.feature.ui.account.create.model.CurrencyPresentation
import org.dorvorix.core.clean.feature.ui.card.order.model.AddressPresentation
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.components.dropdown.DropdownBase
import org.dorvorix.core.databinding.FragmentCreateAccountBinding
import org.dorvorix.core.form.validator.impl.EPinLengthValidator
import org.dorvorix.core.form.validator.impl.EPinMatchingValidator
import org.dorvorix.core.model.Currency
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.core.parameter.parametersOf

class CreateAccountFragment : BaseFragment() {
    private val args: CreateAccountFragmentArgs by navArgs()
    /**
     * The currency code from the navigation arguments is passed as a Koin parameter, so the view
     * model is created already knowing which currency the screen was opened for.
     */
    private val viewModel: CreateAccountViewModel by scopedViewModel { parametersOf(args.currencyCode) }
    private val binding: FragmentCreateAccountBinding by viewBinding()
    /**
     * Kept as a field so the same listener instance can be added in initViews and removed in
     * destroyViews; a null selection is forwarded as a null currency.
     */
    private val currencyChangedListener =
        DropdownBase.OnSelectedItemChangedListener<Currency> { currency ->
            viewModel.putCurrency(currency?.toCurrencyPresentation())
        }

    override fun layoutId(): Int = R.layout.fragment_create_account

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Subscriptions are made before super.onCreateView inflates the layout, so each handler
        // that touches binding relies on values only arriving once the view exists.
        with(viewModel) {
            observe(event, ::handleEvent)
            observe(failure, ::handleFailure)
            observe(loading, ::handleLoading)
            observe(availableCurrencies, ::handleCurrencies)
            observe(currency, ::handleCurrencyChange)
            observe(isCurrencyLocked, ::setCurrencyLocked)
            observe(fees, ::handleFee)
            observe(cardholder, ::handleCardholderName)
            // A null value counts as disabled, so both e-PIN blocks stay hidden until the view
            // model reports true.
            observe(ePinEnabled) { isEnabled ->
                binding.orderPlasticCardView.binding.holderNameContainer.pin.isVisible =
                    isEnabled == true
                binding.orderVirtualCardView.binding.holderNameContainer.pin.isVisible =
                    isEnabled == true
            }
            observe(deliveryAddress, ::handleDeliveryAddress)
            observe(deliveryCountries, ::handleDeliveryCountries)
            observe(canOrderCard) {
                binding.addCardHeader.isVisible = it == true
            }
            observe(canOrderVirtualCard) {
                binding.orderVirtualCardView.isVisible = it == true
            }
            observe(canOrderPlasticCard) {
                binding.orderPlasticCardView.isVisible = it == true
            }
        }

        // The layout comes from layoutId() through the base class; the binding delegate reads the
        // view it returns.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The order matters: initViews wires the inputs and initForm registers the fields, and both
     * need the inflated binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initForm()
    }

    /**
     * Listeners are detached before the base teardown, while the binding can still be read.
     */
    override fun onDestroyView() {
        destroyViews()
        super.onDestroyView()
    }

    /**
     * The loader is hidden here as well, so a loader shown for a request still in flight does not
     * outlive the fragment.
     */
    override fun onDestroy() {
        hideLoader()
        super.onDestroy()
    }

    override fun showLoader() {
        LoaderManager.show(requireActivity())
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    private fun initViews() {
        with(binding) {
            // Every edit to the account name is pushed to the view model as plain text.
            accountName.onInput { text -> viewModel.putAccountName(text.toString()) }
            accountCurrency.addOnSelectedItemChangedListener(currencyChangedListener)
            orderVirtualCardView.note =
                getString(R.string.order_plastic_card_cardholder_name_note)
            // Each e-PIN view is bound to a field the view model holds, and each edit is submitted
            // separately; a null text is sent as an empty string.
            orderVirtualCardView.binding.holderNameContainer.pin.main = viewModel.virtualEPin
            orderVirtualCardView.binding.holderNameContainer.pin.binding.main.onInput {
                viewModel.submitVirtualEPin(it?.toString() ?: "")
            }
            orderPlasticCardView.note =
                getString(R.string.order_plastic_card_cardholder_name_note)
            observeCardDeliveryAddressInput()
            orderPlasticCardView.binding.holderNameContainer.pin.main = viewModel.plasticEPin
            orderPlasticCardView.binding.holderNameContainer.pin.binding.main.onInput {
                viewModel.submitPlasticEPin(it?.toString() ?: "")
            }
        }
    }

    /**
     * Collection runs while the view lifecycle is at least CREATED and is restarted by
     * repeatOnLifecycle if it drops below that, so each delivery address typed into the
     * plastic-card view reaches the view model.
     */
    private fun observeCardDeliveryAddressInput() {
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                binding.orderPlasticCardView.binding.holderNameContainer.mailingAddress.inputFlow()
                    .collect {
                        viewModel.submitCardDeliveryAddress(it)
                    }
            }
        }
    }

    /**
     * Replaces callbacks with no-ops: the name input gets an empty handler and the checkbox
     * callbacks become lambdas that just return their input, so nothing reaches the view model
     * after the view is gone.
     */
    private fun destroyViews() {
        with(binding) {
            accountName.onInput {}
            accountCurrency.removeOnSelectedItemChangedListener(currencyChangedListener)
            orderVirtualCardView.onOrderCardCheckBoxChanged = { it }
            orderPlasticCardView.onOrderCardCheckBoxChanged = { it }
            orderPlasticCardView.onNoNameCheckBoxCheckChanged = { it }
        }
    }

    /**
     * Account name and currency are always mandatory. Each card's e-PIN pair gets a length check
     * on both fields, and the repeat field must also match the main field.
     */
    private fun initForm() {
        with(form) {
            addMandatoryField(binding.accountName)
            addMandatoryField(binding.accountCurrency)

            binding.orderPlasticCardView.binding.holderNameContainer.pin.binding.apply {
                val lengthValidator = EPinLengthValidator()
                // The matching validator holds a reference to the main PIN field, so it compares
                // against that field's current text each time the repeat field is validated.
                val matchingValidator = EPinMatchingValidator(main)
                addMandatoryField(main, lengthValidator)
                addMandatoryField(repeat, lengthValidator, matchingValidator)
            }
            binding.orderVirtualCardView.binding.holderNameContainer.pin.binding.apply {
                val lengthValidator = EPinLengthValidator()
                val matchingValidator = EPinMatchingValidator(main)
                addMandatoryField(main, lengthValidator)
                addMandatoryField(repeat, lengthValidator, matchingValidator)
            }

            // The submit action is attached to the confirm button; the form presumably gates it on
            // the fields registered above.
            addSubmitButton(binding.confirmButton) { createNewAccount() }
        }
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is CreateAccountEvent.NewAccountCreated -> if (event.unhandled) {
                // The flag is cleared before the handler runs, so the same event object delivered
                // again, for example to a new observer, does not show the notice twice.
                event.unhandled = false
                handleAccountCreated(event)
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Only the unverified-cardholder-name failure is handled here, and only once per failure
     * object; all other failures fall through to the base handling.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is CreateAccountFailure.UnverifiedCardholderName -> if (failure.unhandled) {
                failure.unhandled = false
                handleUnverifiedCardholderName()
            }
            else -> super.handleFailure(failure)
        }
    }

    /**
     * The account is only created after verifySecretAnswer runs its callback.
     */
    private fun createNewAccount() = verifySecretAnswer { viewModel.createNewAccount() }

    private fun handleFee(fee: AccountFeesPresentation?) {
        with(binding) {
            // A null fee leaves the previously shown fees unchanged.
            fee?.let {
                orderPlasticCardView.orderingCardFee = it.plasticCardOrderingFee
                orderPlasticCardView.monthlyCardFee = it.plasticCardMonthlyFee
                orderVirtualCardView.orderingCardFee = it.virtualCardOrderingFee
                orderVirtualCardView.monthlyCardFee = it.virtualCardMonthlyFee
            }
        }
    }

    /**
     * Builds the notice line by line. With both cards, for example, it has three lines: the
     * account-created text, the virtual-card line, and the plastic-card line with the delivery
     * address filled in.
     */
    private fun handleAccountCreated(account: CreateAccountEvent.NewAccountCreated) {
        val builder = StringBuilder().apply {
            append(getString(R.string.dip_account_created_notification_popup))

            if (account.hasVirtualCard) {
                append('\n').append(getString(R.string.successful_creating_virtual_card))
            }
            if (account.hasPlasticCard) {
                append('\n').append(
                    getString(
                        R.string.successful_ordering_plastic_card, account.cardDeliveryAddress
                    )
                )
            }
        }.toString()

        // Navigation up happens in the notice's callback, so the screen stays open until that
        // callback fires.
        notify(builder) {
            findNavController().navigateUp()
        }
    }

    private fun handleCurrencyChange(value: CurrencyPresentation?) {
        // A null value, or one that does not convert, leaves the dropdown selection as it is.
        value?.toOldCurrency()?.let {
            binding.accountCurrency.setSelectedItem(it)
        }
    }

    private fun handleCardholderName(name: String?) {
        with(binding) {
            orderPlasticCardView.cardholder = name ?: ""
            // Only the plastic card takes the view model's no-name choice; the virtual card is
            // always shown as a named card.
            orderPlasticCardView.isNoNameCard = viewModel.isNoNamePlastic
            orderVirtualCardView.cardholder = name ?: ""
            orderVirtualCardView.isNoNameCard = false
        }
    }

    private fun handleDeliveryAddress(address: AddressPresentation?) {
        // Null addresses and country lists are replaced with empty values, so the plastic-card
        // view never receives null.
        binding.orderPlasticCardView.deliveryAddress = address ?: AddressPresentation.EMPTY
    }

    private fun handleDeliveryCountries(countries: List<CountryPresentation>?) {
        binding.orderPlasticCardView.deliveryCountries = countries ?: emptyList()
    }

    /**
     * The card checkbox callbacks are only attached here, once a currency list arrives, and their
     * initial state is read from the view model at that moment.
     */
    private fun handleCurrencies(currencies: List<CurrencyPresentation>?) {
        binding.accountCurrency.setItemList((currencies ?: emptyList()).map { it.toOldCurrency() })
        with(binding.orderVirtualCardView) {
            isOrderCard = viewModel.isOrderingVirtual
            onOrderCardCheckBoxChanged = { isChecked ->
                viewModel.requestOrderVirtual(isChecked)
            }
            // The virtual card's no-name callback ignores its input and always yields false, and
            // it does not call the view model.
            onNoNameCheckBoxCheckChanged = { false }
        }
        with(binding.orderPlasticCardView) {
            isOrderCard = viewModel.isOrderingPlastic
            isNoNameCard = viewModel.isNoNamePlastic
            onOrderCardCheckBoxChanged = { isChecked ->
                viewModel.requestOrderPlastic(isChecked)
            }
            onNoNameCheckBoxCheckChanged = { isChecked ->
                viewModel.requestOrderNoNamePlastic(isChecked)
            }
        }
    }

    /**
     * On an unverified cardholder name, the plastic card is switched to no-name and virtual
     * ordering is unticked before the popup appears. Only the views change here; the view model is
     * not called directly.
     */
    private fun handleUnverifiedCardholderName() {
        with(binding) {
            orderPlasticCardView.isNoNameCard = true
            orderVirtualCardView.isOrderCard = false
        }
        PopupManager.showIncorrectCardholderNamePopup()
    }

    private fun setCurrencyLocked(isLocked: Boolean?) {
        binding.accountCurrency.apply {
            // A null value counts as unlocked. Locked hides the arrow and makes the dropdown
            // read-only; unlocked shows the arrow and allows editing.
            setArrowVisibleAndRefresh(!(isLocked ?: false))
            setReadOnly(isLocked ?: false)
        }
    }
}
