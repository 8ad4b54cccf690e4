/*
 * Wraps a bank transfer result as an event; RequestSent is the only subtype and carries the result
 * entity.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.domain.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity

sealed class BankTransferEvent<T>(data: T) : Event<T>(data) {
    class RequestSent(data: BankTransferResultEntity) : BankTransferEvent<BankTransferResultEntity>(data)
}
