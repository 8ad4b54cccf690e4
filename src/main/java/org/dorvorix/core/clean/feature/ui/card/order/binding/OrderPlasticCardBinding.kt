/*
 * Adapts the plastic-card order layout to OrderCardBinding. It reads the shared views from its
 * order card section and also exposes the account name and currency fields from its account
 * details section. Those two fields are not part of the interface, so callers need this concrete
 * type to reach them.
 */
package org.dorvorix.core.clean.feature.ui.card.order.binding

import android.widget.Button
import org.dorvorix.core.clean.feature.ui.card.order.view.CardholderNameView
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView
import org.dorvorix.core.clean.feature.ui.view.address.MailingAddressView
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown
import org.dorvorix.core.databinding.FragmentOrderPlasticCardBinding
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView

class OrderPlasticCardBinding(
    private val bindingProvider: () -> FragmentOrderPlasticCardBinding
) : OrderCardBinding {
    /**
     * Calls the provider on every access instead of caching the result, so each view is looked up
     * from whatever binding the provider currently returns.
     */
    private val binding: FragmentOrderPlasticCardBinding
        get() = bindingProvider.invoke()

    override val confirmButton: Button
        get() = binding.confirmButton

    override val holderName: CardholderNameView
        get() = binding.orderCardLayout.holderName
    override val pin: EnterPinView
        get() = binding.orderCardLayout.pin
    override val deliveryAddress: MailingAddressView
        get() = binding.orderCardLayout.mailingAddress

    /**
     * Comes from the account details section, which the virtual-card layout does not have.
     */
    val accountName: FloatingLabelTextView get() = binding.accountDetailsLayout.name
    val currency: CurrencyDropdown get() = binding.accountDetailsLayout.currency
}
