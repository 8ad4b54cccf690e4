package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

/**
 * A cached card. Enum fields hold the constant names, the expiration date its epoch milliseconds.
 */
data class CardCacheEntity(
    val id: Long,
    val publicToken: String,
    val primaryToken: String,
    val accountId: Long,
    val clientId: Long,
    val inControlCpnId: Long,
    val tokenReferenceId: String,
    val maskedPan: String,
    val expirationDate: Long,
    val cardHolderFirstName: String,
    val cardHolderLastName: String,
    val type: String,
    val state: String,
    val network: String,
    val canActivate: Boolean,
    val isNoName: Boolean,
    val isSupervised: Boolean
)
