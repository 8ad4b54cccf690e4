/*
 * Tile row for the history list, carrying the message, supervision linked id and request type that
 * a TileSelected event needs. Items match by id alone. Content equality comes from the data class
 * and leaves out date, because date is declared in the body.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.model

import java.util.Date
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.core.R

data class TilePresentation(
    val id: Long,
    val name: String,
    val icon: Int,
    val message: String,
    val supervisionLinkedId: Long,
    val requestTypeId: Long
) : AccountHistoryItemPresentation {

    override val viewType: Int = R.id.rcv_view_type_tile

    override var date: Date = emptyDate()

    override fun isTheSameWith(other: AccountHistoryItemPresentation): Boolean {
        return other is TilePresentation && other.id == id
    }

    override fun areContentsTheSameWith(other: AccountHistoryItemPresentation): Boolean {
        return other == this
    }

}
