/*
 * Holds one transaction row of the account history list as display-ready text, amounts and a
 * status icon resource. It also tells the list whether two rows are the same item and whether
 * their shown content differs.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.model

import java.util.Date

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType

data class TransactionPresentation(
    val id: Long,
    val time: String,
    override var date: Date,
    val status: String,
    val statusIconResId: Int,
    val type: String,
    val typeId: Long,
    val amount: AmountPresentation,
    val financialType: FinancialType,
    val merchantName: String,
    val feeAmount: AmountPresentation
) : AccountHistoryItemPresentation {
    override val viewType: Int = R.id.rcv_view_type_transaction

    override fun isTheSameWith(other: AccountHistoryItemPresentation): Boolean =
        other is TransactionPresentation && other.id == id

    /**
     * Compares typeId rather than the type label, and skips id and statusIconResId. So two rows
     * with id 7 where only the amount changed give true from isTheSameWith but false here.
     */
    override fun areContentsTheSameWith(other: AccountHistoryItemPresentation): Boolean =
        other is TransactionPresentation && (
            other.time == time &&
                other.date == date &&
                other.status == status &&
                other.typeId == typeId &&
                other.amount == amount &&
                other.feeAmount == feeAmount &&
                other.financialType == financialType &&
                other.merchantName == merchantName
            )
}
