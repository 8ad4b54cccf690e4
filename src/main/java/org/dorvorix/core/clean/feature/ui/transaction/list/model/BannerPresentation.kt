/*
 * Banner row for the history list, with an image URL and a fallback resource id, where -1 marks
 * EMPTY. Any two banners count as the same item, so a list differ treats one banner replacing
 * another as an update. Content comparison uses data-class equality.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.model

import java.util.Date
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R

data class BannerPresentation(
    val imageUrl: String,
    val defaultImageRes: Int
) : AccountHistoryItemPresentation {

    override val viewType: Int = R.id.rcv_view_type_banner

    override var date: Date = emptyDate()

    override fun isTheSameWith(other: AccountHistoryItemPresentation): Boolean {
        return other is BannerPresentation
    }

    override fun areContentsTheSameWith(other: AccountHistoryItemPresentation): Boolean {
        return other == this
    }

    fun isNotEmpty(): Boolean {
        return defaultImageRes != -1
    }

    companion object {
        val EMPTY = BannerPresentation(String.empty(), -1)
    }

}
