/*
 * Describes one transaction in account history and supplies the two comparisons a history list
 * needs: identity by id alone, and content by every other field.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

import java.util.Date

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionStatus
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType

/**
 * The DTO to describe a transaction
 *
 * @property amount the amount of transaction itself
 * @property feeAmount the fee amount of transaction
 */
data class TransactionItem(val id: Long,
                           val amount: Amount,
                           val feeAmount: Amount,

                           val type: TransactionType,
                           val financialType: FinancialType,
                           val status: TransactionStatus,
                           val merchantName: String,
                           val date: Date)
    : AccountHistoryItem {
    /**
     * Returns false for null or any non-transaction history item; only ids are compared, so a
     * transaction whose status changed still counts as the same item.
     */
    override fun isTheSameWith(other: AccountHistoryItem?): Boolean {
        return other is TransactionItem && other.id == id
    }

    /**
     * Compares every field except id, which isTheSameWith covers; all seven must be equal for
     * true.
     */
    override fun areContentsTheSameWith(other: AccountHistoryItem): Boolean {
        return if (other is TransactionItem) {
            other.amount == amount
                    && other.feeAmount == feeAmount
                    && other.type == type
                    && other.financialType == financialType
                    && other.status == status
                    && other.merchantName == merchantName
                    && other.date == date
        } else {
            // Any other item type never matches.
            false
        }

    }
}
