/*
 * A tile row in an account history; list diffing matches tiles by id and redraws one when any
 * field differs.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus

data class TileItem(
    val id: Long,
    val blockingStatus: BlockingStatus,
    val isRead: Boolean,
    val name: String,
    val message: String,
    val supervisionLinkedId: Long,
    val priority: Long,
    val requestTypeId: Long
) : AccountHistoryItem {

    /**
     * Equal ids match even if isRead or message changed.
     */
    override fun isTheSameWith(other: AccountHistoryItem?): Boolean = other is TileItem && other.id == id

    override fun areContentsTheSameWith(other: AccountHistoryItem): Boolean = other == this
}
