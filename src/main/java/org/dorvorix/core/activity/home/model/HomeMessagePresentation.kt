/*
 * Describes a home-screen tile that uses the tile view type and has an empty date and no indicator
 * color.
 */
package org.dorvorix.core.activity.home.model

import android.content.Context

import java.util.Date

import org.dorvorix.base.extension.emptyDate
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R

data class HomeMessagePresentation(
    var reqTypeId: Long = 0,
    var shortName: String = String.empty(),
    var priority: Long = 0,
    var imageRes: Int = 0,
    var tileId: Long = 0
) : TransactionItem {
    override val viewType: Int = R.id.rcv_view_tile
    /**
     * The id is copied from tileId once, at construction, so later assignments to tileId leave id
     * unchanged.
     */
    override var id: Long = tileId
    override var date: Date = emptyDate()
    override fun getIndicatorColor(context: Context) = 0
}
