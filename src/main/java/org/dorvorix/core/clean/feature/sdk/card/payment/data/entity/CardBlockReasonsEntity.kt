package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class CardBlockReasonsEntity(
    val cardBlockReasons: List<ReasonEntity>
) {
    companion object {
        /**
         * An empty list rather than null, so callers can iterate without a null check.
         */
        val EMPTY = CardBlockReasonsEntity(emptyList())
    }
}
