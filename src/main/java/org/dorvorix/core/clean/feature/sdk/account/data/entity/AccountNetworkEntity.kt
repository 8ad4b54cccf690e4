/*
 * Mirrors one account as received from the network, every field nullable: balances, ownership and
 * sharing flags, state, and attached cards.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class AccountNetworkEntity(
    val id: Long?,
    val accountName: String?,
    val ccy: String?,
    val ccyId: Long?,
    val balance: Long?,
    val availableBalance: Long?,
    val blocked: Long?,
    val main: Boolean?,
    val own: Boolean?,
    val shared: Boolean?,
    val myShared: Boolean?,
    val supervised: Boolean?,
    val ownerId: Long?,
    val state: String?,
    val default: Boolean?,
    val plasticCard: PlasticCardEntity?,
    val virtualCard: VirtualCardEntity?
) {
    companion object {
        /**
         * Passes null positionally for all seventeen fields, so adding or reordering fields means
         * updating this call.
         */
        val EMPTY = AccountNetworkEntity(
            null,null,null,null,null,
            null,null,null,null,null,
            null,null,null,null,null,
            null,null
        )
    }
}
