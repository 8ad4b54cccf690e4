/*
 * Holds one virtual card's details with the same nullable fields as the plastic card type, so a
 * partly filled record can be built and compared by value.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class VirtualCardEntity(
    val id: Long?,
    val maskedPan: String?,
    val cardStatus: String?,
    val canOpen: Boolean?,
    val canReorder: Boolean?,
    val canUnblock: Boolean?,
    val canLink: Boolean?,
    val canUnlink: Boolean?,
    val tokenRefId: String?,
    val inControlCpnId: Long?,
    val network: String?,
){
    companion object{
        /**
         * Stands for no card: every field is null except canLink and canUnlink, which are false,
         * so a check on those two reads as false.
         */
        val EMPTY = VirtualCardEntity(
            id = null,
            maskedPan = null,
            cardStatus = null,
            canOpen = null,
            canReorder = null,
            canUnblock = null,
            canLink = false,
            canUnlink = false,
            tokenRefId = null,
            inControlCpnId = null,
            network = null
        )
    }
}
