/*
 * Lets the user order a plastic payment card by showing the chosen account, collecting a delivery
 * address and a cardholder-name choice, and then asking the view model to place the order.
 * onCreateView registers observers on the view model's account, address and country data before it
 * hands off to the base onCreateView. onViewCreated then sets up the currency, address and name
 * widgets. Typed addresses stream to the view model. An invalid-cardholder failure is handled here
 * by making the card anonymous instead of going to the base handler.
 */
package org.dorvorix.core.clean.feature.ui.card.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.show
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.order.binding.OrderPlasticCardBinding
import org.dorvorix.core.clean.feature.ui.card.order.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.card.order.model.AddressPresentation
import org.dorvorix.core.databinding.FragmentOrderPlasticCardBinding
import org.dorvorix.core.model.Currency
import org.dorvorix.core.model.enums.CardholderNameState
import org.dorvorix.core.views.popup.PopupManager

class OrderPlasticCardFragment : OrderCardFragment() {

    private val _binding: FragmentOrderPlasticCardBinding by viewBinding()

    /**
     * The property reference is passed rather than its value, so building the wrapper at
     * construction does not read the view binding before a view exists.
     */
    override val binding = OrderPlasticCardBinding(::_binding)

    override val cardType: PaymentCard.Type = PaymentCard.Type.PLASTIC

    override fun layoutId() = R.layout.fragment_order_plastic_card

    override fun getTitle() = R.string.card_details_header

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.apply {
            // A null account keeps the details already shown, while a null address or country list
            // below resets the widget to AddressPresentation.EMPTY or an empty list.
            observe(account) { it?.let(::renderAccountDetails) }
            observe(deliveryAddress) {
                binding.deliveryAddress.address = it ?: AddressPresentation.EMPTY
            }
            observe(deliveryCountries) {
                binding.deliveryAddress.countries = it ?: emptyList()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding
        super.onViewCreated(view, savedInstanceState)
        initAccountDetails()
        initDeliveryAddress()
        initCardholderName()
    }

    override fun orderCard() {
        binding.apply {
            // The anonymous flag from the name widget and the main PIN entry are the only inputs
            // sent with the order.
            viewModel.orderPlasticCard(holderName.isAnonymous, pin.main)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        // Only PaymentCardFailure.InvalidCardholder is handled locally, by switching the card to
        // anonymous; every other failure, null included, goes to the base handler.
        when (failure) {
            is PaymentCardFailure.InvalidCardholder -> binding.holderName.isAnonymous = true
            else -> super.handleFailure(failure)
        }
    }

    private fun initAccountDetails() {
        // The currency follows from the selected account, so the picker hides its arrow and is
        // made read-only.
        binding.currency.apply {
            isArrowIconVisible = false
            setReadOnly(true, true)
        }
    }

    private fun initDeliveryAddress() = binding.deliveryAddress.apply {
        show()
        header = getString(R.string.mailing_address_edit_page)
        observeDeliveryAddressInput()
    }

    // Forwards every address the user enters to the view model while the view exists.
    private fun observeDeliveryAddressInput() {
        lifecycleScope.launch {
            // The coroutine runs in the fragment's scope, but collection is tied to the view
            // lifecycle, so it stops when the view is destroyed, and each onViewCreated starts a
            // new collector.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                binding.deliveryAddress.inputFlow().collect(viewModel::submitAddress)
            }
        }
    }

    private fun initCardholderName() {
        binding.holderName.apply {
            isNoNameCardVisible = true
            label = getString(R.string.cardholder_name_edit_label)
            note = getString(R.string.order_plastic_card_cardholder_name_note)
            onNoNameCheckBoxCheckChanged = ::validateCardholderName
        }
    }

    /**
     * For example, unchecking "no name" while the profile state is TOO_LONG or NOT_VERIFIED shows
     * the popup, forces anonymous and returns true. Unchecking with any other state returns false,
     * and checking it always returns true without a popup.
     */
    private fun validateCardholderName(isNoName: Boolean): Boolean {
        val nameState = ApplicationWrapper.getApp().profileInfoModel.cardholderNameState
        val isCheckRequired = nameState == CardholderNameState.TOO_LONG
            || nameState == CardholderNameState.NOT_VERIFIED
        if (!isNoName && isCheckRequired) {
            PopupManager.showIncorrectCardholderNamePopup()
            binding.holderName.isAnonymous = true
        }
        return isNoName || isCheckRequired
    }

    private fun renderAccountDetails(account: AccountPresentation) {
        binding.apply {
            accountName.value = account.name
            // Only the currency code from the account is used to build the selected Currency.
            currency.selectedItem = Currency(account.currencyCode)
        }
    }

    companion object {

        /**
         * Stores the account id and cardholder name as fragment arguments under the "accountId"
         * and "cardholderName" keys.
         */
        fun newInstance(accountId: Long, cardholderName: String) = OrderPlasticCardFragment().apply {
            arguments = bundleOf(
                "accountId" to accountId,
                "cardholderName" to cardholderName
            )
        }
    }
}
