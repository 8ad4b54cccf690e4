/*
 * Holds one account's id, name and currency; the last three fields default to null.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.data.entity

data class AccountEntity(
    val accountId: Long,
    val accountSName: String,
    val currencyCode: String,
    val currencyId: Long,
    val currencySymbol: String? = null,
    val isDefault: Boolean? = null,
    val isShared: Boolean? = null,
)
