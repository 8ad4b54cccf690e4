/*
 * Holds one card's fields in an immutable data class, with every field nullable, so a value that
 * is absent is stored as null rather than as a default.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class CardEntity(
    val id: Long?,
    val publicToken: String?,
    val primaryToken: String?,
    val accountId: Long?,
    val canActivate: Boolean?,
    val clientId: Long?,
    val expDate: Long?,
    val firstName: String?,
    val lastName: String?,
    val isSupervised: Boolean?,
    val incontrolCpnId: Long?,
    val maskedPan: String?,
    val noName: Boolean?,
    val state: String?,
    val type: String?,
    val network: String?
) {
    companion object {
        /**
         * EMPTY sets all sixteen fields to null, and data-class equality makes any all-null card
         * equal to it.
         */
        val EMPTY = CardEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
