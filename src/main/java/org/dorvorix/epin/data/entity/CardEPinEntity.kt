/*
 * Request body for setEPin, pairing a card id with its ePIN.
 */
package org.dorvorix.epin.data.entity

class CardEPinEntity(
    val cardId: Long,
    val ePin: String
)
