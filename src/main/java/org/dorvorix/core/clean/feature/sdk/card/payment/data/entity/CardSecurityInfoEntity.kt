/*
 * Holds a card's nullable pan, and EMPTY sets it to null.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class CardSecurityInfoEntity(
    val pan: String?
) {
    companion object {
        val EMPTY =
            CardSecurityInfoEntity(null)
    }
}
