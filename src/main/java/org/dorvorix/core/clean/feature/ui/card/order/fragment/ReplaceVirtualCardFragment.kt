/*
 * Replaces a compromised virtual card using the order-card screen it inherits from
 * OrderCardFragment. It fixes the card type to VIRTUAL and sets its own title. Once the view
 * exists, it labels the cardholder-name field. When an order is placed, it sends the entered PIN
 * to the view model's replaceVirtualCard.
 */
package org.dorvorix.core.clean.feature.ui.card.order.fragment

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.order.binding.OrderVirtualCardBinding
import org.dorvorix.core.databinding.FragmentOrderCardBinding

class ReplaceVirtualCardFragment : OrderCardFragment() {

    override val cardType: PaymentCard.Type = PaymentCard.Type.VIRTUAL

    /**
     * _binding is passed as a lambda rather than a value, so it is read only when the lambda runs,
     * not while the object is being built.
     */
    override val binding: OrderVirtualCardBinding = OrderVirtualCardBinding { _binding }

    private val _binding: FragmentOrderCardBinding by viewBinding()

    override fun getTitle(): Int = R.string.replace_compromised_virtual_card_header

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The parent's view setup runs before this class relabels the cardholder-name field.
        super.onViewCreated(view, savedInstanceState)

        initCardholderName()
    }

    override fun orderCard() {
        // The main value of the PIN input is sent as ePin.
        viewModel.replaceVirtualCard(ePin = binding.pin.main)
    }

    private fun initCardholderName() {
        binding.holderName.apply {
            label = getString(R.string.cardholder_name_edit_label)
            note = getString(R.string.order_plastic_card_cardholder_name_note)
        }
    }
}
