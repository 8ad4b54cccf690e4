/*
 * Describes a banner item with an image URL and a fallback image resource.
 */
package org.dorvorix.core.activity.home.model

import android.content.Context

import java.util.Date

import org.dorvorix.base.extension.emptyDate
import org.dorvorix.core.R

data class SpecialPresentation(val imageUrl: String, val defaultImage: Int) : TransactionItem {
    override val viewType: Int = R.id.rcv_view_type_banner
    /**
     * The data-class hash covers only imageUrl and defaultImage, so equal banners get the same id.
     */
    override var id: Long = this.hashCode().toLong()
    override var date: Date = emptyDate()
    override fun getIndicatorColor(context: Context) = 0
}
