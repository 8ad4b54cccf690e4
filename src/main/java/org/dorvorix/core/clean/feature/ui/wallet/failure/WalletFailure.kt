/*
 * Feature failures for add-account and move-funds being unavailable, each a singleton object that
 * carries Unit.
 */
package org.dorvorix.core.clean.feature.ui.wallet.failure

import org.dorvorix.base.domain.failure.Failure

sealed class WalletFailure<T : Any>(data: T) : Failure.FeatureFailure<T>(data) {

    object AddAccountUnavailable : WalletFailure<Unit>(Unit)
    object MoveMyFundsUnavailable : WalletFailure<Unit>(Unit)
}
