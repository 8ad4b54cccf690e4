/*
 * Defines the closed set of Google Pay outcomes that are sent as events. No case carries data, so
 * each one passes Unit to the base Event.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.event

import org.dorvorix.base.domain.event.Event

sealed class GPayEvent<out T>(data: T) : Event<T>(data) {

    class CanAddCardToGPay : GPayEvent<Unit>(Unit)

    class TokenizationSuccess : GPayEvent<Unit>(Unit)

    class GPayIsDefaultForNfc : GPayEvent<Unit>(Unit)

    class CardRemoved : GPayEvent<Unit>(Unit)

    class CardSetAsDefault : GPayEvent<Unit>(Unit)

    class SettingsGPay : GPayEvent<Unit>(Unit)
}
