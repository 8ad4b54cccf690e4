/*
 * Card as received from the API, where any field may be null.
 */
package org.dorvorix.epin.data.entity

class CardEntity(
    val accountName: String?,
    val cardId: Long?,
    val cardType: String?,
    val currencyCode: String?,
    val maskedPan: String?
)
