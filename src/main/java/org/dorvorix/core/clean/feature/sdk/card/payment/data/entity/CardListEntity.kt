/*
 * Wraps a list of cards, and EMPTY holds an empty list rather than null.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class CardListEntity(
    val cards: List<CardEntity>
) {
    companion object {
        val EMPTY = CardListEntity(emptyList())
    }
}
