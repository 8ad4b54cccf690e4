/*
 * Holds the back and front view strings of a card, and EMPTY nulls both.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class CardPicturesEntity(
    val backView: String?,
    val frontView: String?
) {
    companion object {
        val EMPTY =
            CardPicturesEntity(null, null)
    }
}
