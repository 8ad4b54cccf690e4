/*
 * Virtual-card variant of the order-card screen. It fixes the card type and title, labels the
 * cardholder field, and on submit asks the shared view model to create a virtual card with the
 * entered PIN.
 */
package org.dorvorix.core.clean.feature.ui.card.order.fragment

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.order.binding.OrderVirtualCardBinding
import org.dorvorix.core.databinding.FragmentOrderCardBinding

class CreateVirtualCardFragment : OrderCardFragment() {

  override val cardType: PaymentCard.Type = PaymentCard.Type.VIRTUAL
  override fun getTitle(): Int = R.string.create_virtual_card_header

  /**
   * The lambda defers reading _binding until the wrapper needs it.
   */
  override val binding = OrderVirtualCardBinding { _binding }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initCardholderName()
  }

  override fun orderCard() {
    viewModel.createVirtualCard(ePin = binding.pin.main)
  }

  private fun initCardholderName() {
    binding.holderName.apply {
      label = getString(R.string.cardholder_name_edit_label)
      note = getString(R.string.order_plastic_card_cardholder_name_note)
    }
  }

  /**
   * This is declared after the binding above, and that works only because the lambda there delays
   * access to it.
   */
  private val _binding: FragmentOrderCardBinding by viewBinding()
}
