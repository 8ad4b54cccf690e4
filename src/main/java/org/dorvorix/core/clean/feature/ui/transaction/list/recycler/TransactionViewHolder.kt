/*
 * Binds a transaction row in this order: status icon, then time, type and merchant text, then the
 * amount and fee, then caller-supplied navigation. On every bind, the amount and fee views are
 * shown or hidden depending on whether their AmountPresentation is empty, so a recycled row never
 * shows values from an earlier transaction. Hidden views keep their old text but take no space in
 * the layout.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.recycler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AmountPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TransactionPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.colorAttr
import org.dorvorix.core.utils.AndroidUtils

class TransactionViewHolder(itemView: View) : ItemViewHolder(itemView) {

    fun bind(
        transaction: TransactionPresentation,
        setupNavigation: (view: View, item: TransactionPresentation) -> Unit,
    ) {
        itemView.findViewById<ImageView>(R.id.status)
            .setImageResource(transaction.statusIconResId)
        itemView.findViewById<TextView>(R.id.time).text = transaction.time
        itemView.findViewById<TextView>(R.id.type).text = transaction.type
        itemView.findViewById<TextView>(R.id.merchantName).text = transaction.merchantName
        bindAmount(transaction)
        bindFee(transaction.feeAmount)
        setupNavigation(itemView, transaction)
    }

    /**
     * Uses a safe call, so a layout without a fee view skips this step; returns the fee view, or
     * null when the layout has none.
     */
    private fun bindFee(amount: AmountPresentation): TextView? {
        return itemView.findViewById<TextView>(R.id.fee)?.apply {
            visibility = if (!amount.isEmpty()) View.VISIBLE else View.GONE
            // Reads back the visibility just set, so the fee text is formatted only for a
            // non-empty amount.
            if (visibility == View.VISIBLE) {
                text = context.getString(
                    R.string.payment_fee_currency_amount,
                    amount.currencySymbol,
                    amount.value?.coinsToString()
                )
            }
        }
    }

    private fun bindAmount(transaction: TransactionPresentation) {
        // Amount and currency share one flag, so they appear or disappear together.
        val amountExists = !transaction.amount.isEmpty()
        itemView.findViewById<TextView>(R.id.amount).visibility =
            if (amountExists) View.VISIBLE
            else View.GONE
        itemView.findViewById<TextView>(R.id.currency).visibility =
            if (amountExists) View.VISIBLE
            else View.GONE
        if (amountExists) {
            // The colour comes from the theme attribute tied to the transaction's financial type
            // and is applied to both views.
            val amountColor = AndroidUtils.resolveThemeColor(
                itemView.context,
                transaction.financialType.colorAttr
            )
            itemView.findViewById<TextView>(R.id.amount).apply {
                text = transaction.amount.value?.coinsToString()
                setTextColor(amountColor)
            }
            itemView.findViewById<TextView>(R.id.currency).apply {
                text = transaction.amount.currencySymbol
                setTextColor(amountColor)
            }
        }
    }
}
