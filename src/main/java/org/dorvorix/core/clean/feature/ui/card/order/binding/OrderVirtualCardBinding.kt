/*
 * Adapts the virtual-card order layout to OrderCardBinding by reading every interface view from
 * its order card section. Unlike the plastic variant, it adds no account details fields.
 */
package org.dorvorix.core.clean.feature.ui.card.order.binding

import android.widget.Button
import org.dorvorix.core.clean.feature.ui.card.order.view.CardholderNameView
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView
import org.dorvorix.core.clean.feature.ui.view.address.MailingAddressView
import org.dorvorix.core.databinding.FragmentOrderCardBinding

class OrderVirtualCardBinding(
    private val bindingProvider: () -> FragmentOrderCardBinding
) : OrderCardBinding {
    /**
     * Resolved through the provider on each access and never stored here.
     */
    private val binding: FragmentOrderCardBinding
        get() = bindingProvider.invoke()

    override val confirmButton: Button
        get() = binding.confirmButton

    override val holderName: CardholderNameView
        get() = binding.orderCardLayout.holderName
    override val pin: EnterPinView
        get() = binding.orderCardLayout.pin
    override val deliveryAddress: MailingAddressView
        get() = binding.orderCardLayout.mailingAddress
}
