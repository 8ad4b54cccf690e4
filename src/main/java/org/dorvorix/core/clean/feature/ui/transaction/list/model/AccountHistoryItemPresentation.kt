/*
 * Shared contract for rows of a dated history list: each item gives a view type plus identity and
 * content checks, which a list differ can use to match old and new rows. Empty is a placeholder
 * whose checks return false against anything, itself included, so it never matches another row.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.model

import java.util.Date
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.core.activity.home.model.HasDate
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountHistoryItemPresentation.Empty as EmptyItem

interface AccountHistoryItemPresentation : HasDate {

    /**
     * Exposes the Empty object as a static field for Java callers.
     */
    companion object {
        @JvmField
        val Empty: EmptyItem = EmptyItem
    }

    val viewType: Int

    fun isTheSameWith(other: AccountHistoryItemPresentation): Boolean

    fun areContentsTheSameWith(other: AccountHistoryItemPresentation): Boolean

    object Empty : AccountHistoryItemPresentation {

        override val viewType: Int = 0

        override fun isTheSameWith(other: AccountHistoryItemPresentation): Boolean {
            return false
        }

        override fun areContentsTheSameWith(other: AccountHistoryItemPresentation): Boolean {
            return false
        }

        override var date: Date = emptyDate()

    }

}
