/*
 * Describes an account as returned after creation: balances and holds as Long values, currency
 * code and id, ownership and sharing flags, and the ids and status of its virtual and plastic
 * cards. Every field is nullable, so readers must handle absent values.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class CreatedAccountNetworkEntity(val id: Long?,
                                       val accountName: String?,
                                       val ccy: String?,
                                       val ccyID: Long?,
                                       val balance: Long?,
                                       val availableBalance: Long?,
                                       val blocked: Long?,
                                       val pendingIn: Long?,
                                       val pendingOut: Long?,
                                       val main: Boolean?,
                                       val isDefault: Boolean?,
                                       val canOpenVirtualCard: Boolean?,
                                       val canOpenPlasticCard: Boolean?,
                                       val isMyShared: Boolean?,
                                       val isSupervised: Boolean?,
                                       val ownerId: Long?,
                                       val virtualCardId: Long?,
                                       val maskedPan: String?,
                                       val plasticCardId: Long?,
                                       val plasticCardStatus: String?,
                                       val unblockPlasticCardId: Long?,
                                       val unblockVirtualCardId: Long?) {

    companion object {
        /**
         * Passes null for all 22 constructor parameters, giving one shared placeholder for when no
         * account data exists. Because this is a data class, any other instance whose fields are
         * all null compares equal to it.
         */
        val EMPTY = CreatedAccountNetworkEntity(null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null)
    }
}
