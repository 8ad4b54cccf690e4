package org.dorvorix.core.clean.feature.sdk.notification.data.entity

/**
 * The account an accepted transfer was credited to. Every field may be missing.
 */
data class AccountEntity(
    val id: Long?,
    val accountName: String?,
    val ccyID: Long?,
    val ccy: String?,
    val balance: Long?,
    val availableBalance: Long?,
    val own: Boolean?,
    val shared: Boolean?,
    val main: Boolean?,
    val isDefault: Boolean?,
    val supervised: Boolean?
) {
    companion object {
        val EMPTY = AccountEntity(null, null, null, null, null, null, null, null, null, null, null)
    }
}
