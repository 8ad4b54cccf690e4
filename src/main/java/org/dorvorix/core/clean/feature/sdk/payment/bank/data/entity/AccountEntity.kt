/*
 * Holds one account's fields; every property is nullable, so consumers must null-check each one.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity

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
