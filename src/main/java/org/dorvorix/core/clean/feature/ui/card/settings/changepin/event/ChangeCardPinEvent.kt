/*
 * Defines the success event of the PIN-change flow, which carries the card's PaymentCard.Type so
 * the screen can choose what to do next.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.changepin.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

sealed class ChangeCardPinEvent<out T : Any>(data: T) : Event<T>(data) {
    class CardPinChanged(cardType: PaymentCard.Type) : ChangeCardPinEvent<PaymentCard.Type>(cardType)
}
