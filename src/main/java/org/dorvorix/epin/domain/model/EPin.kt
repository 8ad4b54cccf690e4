/*
 * Pairs a card id with its PIN string, with no checks on either value.
 */
package org.dorvorix.epin.domain.model

class EPin(
    val cardId: Long,
    val pin: String
)
