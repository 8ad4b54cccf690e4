/*
 * Holds one transaction record as read from the network, with every field nullable so that absent
 * values stay null, and offers a shared instance whose fields are all null.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data.entity

data class TransactionNetworkEntity(
    val amount: Long?,
    val ccyId: Long?,
    val ccySymbol: String?,
    val feeAmount: Long?,
    val feeCcyId: Long?,
    val feeCcySymbol: String?,
    val finType: String?,
    val fullName: String?,
    val id: Long?,
    val itemDateISO: String?,
    val stateId: Long?,
    val stateName: String?,
    val typeId: Long?,
    val typeName: String?,
) {
    companion object {
        /**
         * Because this is a data class, any other instance with all fields null equals EMPTY, and
         * copy() can build partial records from it.
         */
        val EMPTY =
            TransactionNetworkEntity(
                amount = null,
                ccyId = null,
                ccySymbol = null,
                feeAmount = null,
                feeCcyId = null,
                feeCcySymbol = null,
                finType = null,
                fullName = null,
                id = null,
                itemDateISO = null,
                stateId = null,
                stateName = null,
                typeId = null,
                typeName = null,
            )
    }
}
