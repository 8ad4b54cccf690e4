/*
 * Defines the event sent once an account is created; it reports which card kinds it has and the
 * delivery address, with Unit as data.
 */
package org.dorvorix.core.clean.feature.ui.account.create.event

import org.dorvorix.base.domain.event.Event

sealed class CreateAccountEvent<T>(data: T) : Event<T>(data) {
    class NewAccountCreated(
        val hasPlasticCard: Boolean,
        val hasVirtualCard: Boolean,
        val cardDeliveryAddress: String
    ) : CreateAccountEvent<Unit>(Unit)
}
