/*
 * Sealed set of events for a transaction list: a banner, transaction or tile being selected, and
 * details finishing loading, each built on Event with a Unit payload.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.ui.transaction.details.model.DetailsPresentation

sealed class TransactionsEvent : Event<Unit>(Unit) {

    /**
     * Not a data class, so two BannerSelected instances are equal only by identity.
     */
    class BannerSelected : TransactionsEvent()

    class TransactionSelected(val transactionId: Long) : TransactionsEvent()

    class TileSelected(
        val requestTypeId: Long,
        val supervisionLinkedId: Long,
        val message: String
    ) : TransactionsEvent()

    data class DetailsLoaded(
        val details: DetailsPresentation
    ) : TransactionsEvent()

}
