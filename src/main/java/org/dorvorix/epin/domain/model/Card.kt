/*
 * A card's details, classified as plastic or virtual by an exact, case-sensitive comparison of its
 * type string.
 */
package org.dorvorix.epin.domain.model

const val UNKNOWN_CARD_TYPE = ""
const val PLASTIC_CARD_TYPE = "Plastic"
const val VIRTUAL_CARD_TYPE = "Virtual"

class Card(
    val id: Long,
    val type: String,
    val maskedPan: String,
    val accountName: String,
    val currencyCode: String
) {
    val isPlastic get() = type == PLASTIC_CARD_TYPE
    val isVirtual get() = type == VIRTUAL_CARD_TYPE
}
