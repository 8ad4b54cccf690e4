/*
 * Sealed event type that forwards its payload to Event; RequestSent carries a
 * DipTransferResultEntity as that payload.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.domain.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.DipTransferResultEntity

sealed class DipTransferEvent<T>(data: T) : Event<T>(data) {
    class RequestSent(data: DipTransferResultEntity) : DipTransferEvent<DipTransferResultEntity>(data)
}
