package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.event

import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupPage
import org.dorvorix.core.clean.feature.topup.base.domain.event.TopupEvent

/**
 * Topup events
 *
 */
sealed class QuickPayEvent<T : Any>(data: T) : TopupEvent<T>(data) {
    /**
     * Can select destination account event
     */
    object CanSelectDestinationAccount : QuickPayEvent<Unit>(Unit)
    /**
     * Open quick pay page event
     */
    class QuickPayPage(page: TopupPage) : QuickPayEvent<TopupPage>(page)
}
