/*
 * Lists the views that both order-card screens expose. Shared code can use them to fill in holder
 * name, PIN and delivery address and to handle confirm without knowing which layout is behind
 * them.
 */
package org.dorvorix.core.clean.feature.ui.card.order.binding

import android.widget.Button
import org.dorvorix.core.clean.feature.ui.card.order.view.CardholderNameView
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView
import org.dorvorix.core.clean.feature.ui.view.address.MailingAddressView

interface OrderCardBinding {
    val confirmButton: Button
    val holderName: CardholderNameView
    val pin: EnterPinView
    val deliveryAddress: MailingAddressView
}
