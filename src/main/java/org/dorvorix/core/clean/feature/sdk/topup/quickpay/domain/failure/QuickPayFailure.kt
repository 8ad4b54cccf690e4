package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.failure

import org.dorvorix.core.clean.feature.topup.base.domain.failure.TopupFailure

/**
 * Topup failures
 *
 */
sealed class QuickPayFailure<T : Any>(data: T) : TopupFailure<T>(data) {
    /**
     * No payment types available failure
     */
    object NoPaymentTypesAvailable : QuickPayFailure<Unit>(Unit)
    /**
     * Failure when client has no available pln account
     */
    object NoPlnAccountsAvailable : QuickPayFailure<Unit>(Unit)
}
