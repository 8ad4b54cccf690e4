/*
 * Holds one plastic card's details with every field nullable, so a partly filled record can still
 * be built and compared by value as a data class.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class PlasticCardEntity(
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
         * so reading those two gives false rather than null.
         */
        val EMPTY = PlasticCardEntity(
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
