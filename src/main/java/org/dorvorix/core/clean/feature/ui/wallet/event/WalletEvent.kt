/*
 * Two wallet availability events that carry Unit; as classes rather than objects, each emission is
 * a new instance.
 */
package org.dorvorix.core.clean.feature.ui.wallet.event

import org.dorvorix.base.domain.event.Event

sealed class WalletEvent<T>(data: T) : Event<T>(data) {

    class AddAccountAvailable : WalletEvent<Unit>(Unit)
    class MoveMyFundsAvailable : WalletEvent<Unit>(Unit)
}
