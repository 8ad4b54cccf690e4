package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

/**
 * One row of an account's history: a banner, a tile or a transaction.
 */
interface AccountHistoryItem {

    fun isTheSameWith(other: AccountHistoryItem?): Boolean

    fun areContentsTheSameWith(other: AccountHistoryItem): Boolean

    /**
     * Stands for "no item": it matches nothing, not even itself.
     */
    object Empty : AccountHistoryItem {

        override fun isTheSameWith(other: AccountHistoryItem?): Boolean = false

        override fun areContentsTheSameWith(other: AccountHistoryItem): Boolean = false
    }
}
