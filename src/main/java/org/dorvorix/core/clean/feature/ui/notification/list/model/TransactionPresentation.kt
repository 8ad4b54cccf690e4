/*
 * Holds the display-ready fields of one transaction, along with an all-default EMPTY instance and
 * a content comparison that leaves out the identifier fields.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.model

import java.util.Date

import androidx.annotation.DrawableRes
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType

data class TransactionPresentation(
    val id: Long,
    val type: String,
    val typeId: Long,
    val merchantName: String,
    val date: Date,
    val amount: AmountPresentation,
    val feeAmount: AmountPresentation,
    val financialType: FinancialType,
    val stateName: String,
    @DrawableRes val statusIcon: Int
) {
    companion object {
        /**
         * Placeholder with zero ids, empty strings, an empty date, empty amounts,
         * FinancialType.NONE and the waiting icon.
         */
        val EMPTY = TransactionPresentation(
            0L,
            String.empty(),
            0L,
            String.empty(),
            emptyDate(),
            AmountPresentation.EMPTY,
            AmountPresentation.EMPTY,
            FinancialType.NONE,
            String.empty(),
            R.drawable.ic_waiting
        )
    }

    /**
     * Unlike the generated data-class equals, this ignores id and typeId, so two transactions that
     * differ only in those fields count as having the same contents.
     */
    fun areContentsTheSame(transaction: TransactionPresentation): Boolean {
        return transaction.type == type
                && transaction.merchantName == merchantName
                && transaction.date == date
                && transaction.amount == amount
                && transaction.feeAmount == feeAmount
                && transaction.financialType == financialType
                && transaction.stateName == stateName
                && transaction.statusIcon == statusIcon
    }
}
