/*
 * Holds one account's name, balances, pending amounts, currency and flags; every field is
 * nullable, so any of them may be absent.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity

data class AccountEntity(
    val accountName: String?,
    val availableBalance: Long?,
    val balance: Long?,
    val ccy: String?,
    val ccyID: Long?,
    val id: Long?,
    val isDefault: Boolean?,
    val main: Boolean?,
    val pendingIn: Long?,
    val pendingOut: Long?,
    val virtualCardId: Long?
)
