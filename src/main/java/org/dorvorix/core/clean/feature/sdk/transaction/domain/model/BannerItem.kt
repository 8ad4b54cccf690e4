package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

/**
 * The banner at the top of an account's history; a banner without an image is empty.
 */
data class BannerItem(val imageUrl: String) : AccountHistoryItem {

    fun isNotEmpty(): Boolean = imageUrl.isNotEmpty()

    /**
     * A history holds at most one banner, so any two banners are the same item.
     */
    override fun isTheSameWith(other: AccountHistoryItem?): Boolean = other is BannerItem

    override fun areContentsTheSameWith(other: AccountHistoryItem): Boolean = other == this
}
