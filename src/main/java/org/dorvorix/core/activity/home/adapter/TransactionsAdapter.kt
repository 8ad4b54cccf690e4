/*
 * Binds transaction rows for a list. onCreateViewHolder inflates the row layout, and each
 * TransactionViewHolder fills the status icon, time, type, name, amount, currency and fee from a
 * TransactionPresentation. Amount and currency show only for a non-empty amount, and the fee only
 * for a non-empty fee. A row click hands the bound item to the caller's listener.
 */
package org.dorvorix.core.activity.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlin.Unit
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.activity.home.model.TransactionItem
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.base.presentation.recycler.adapter.BaseAdapter

class TransactionsAdapter : BaseAdapter<TransactionItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(parent.inflate(R.layout.item_transaction))
    }

    class TransactionViewHolder(itemView: View) : BaseAdapter.ViewHolder<TransactionItem>(itemView) {

        override fun bind(presentation: TransactionItem, isEnabled: Boolean, clickListener: (TransactionItem) -> Unit) {
            // Items that are not a TransactionPresentation throw ClassCastException here. After
            // this cast, Kotlin smart-casts presentation as well, which lets it be passed to
            // bindCurrencyAmount.
            val item = presentation as TransactionPresentation

            bindCurrencyAmount(itemView, presentation)

            itemView.findViewById<ImageView>(R.id.status).setImageResource(item.statusIconResId)
            itemView.findViewById<TextView>(R.id.time).text = item.time
            itemView.findViewById<TextView>(R.id.type).text = item.type
            itemView.findViewById<TextView>(R.id.merchantName).text = item.fullName

            // Fee line, shown only when a fee is present
            val feeTextView: TextView = itemView.findViewById(R.id.fee)
            // The fee text below is written even when this line is GONE, so visibility alone
            // decides what is seen.
            feeTextView.visibility = if (!item.feeCurrencyAmount.isEmpty()) View.VISIBLE else View.GONE
            feeTextView.text = itemView.context.getString(
                R.string.payment_fee_currency_amount,
                item.feeCurrencyAmount.currencySymbol,
                item.feeCurrencyAmount.amount.coinsToString()
            )

            // setOnClickListener replaces the listener from any earlier bind, so a recycled row
            // reports its current item.
            itemView.setOnClickListener {
                clickListener.invoke(presentation)
            }
        }

        private fun bindCurrencyAmount(itemView: View, presentation: TransactionPresentation) {
            val notEmptyOrZero = !presentation.currencyAmount.isEmpty

            with(itemView.findViewById<TextView>(R.id.amount)) {
                // For an empty amount, the text and colour keep whatever a previous bind set. The
                // views are hidden below, so those values are not shown.
                if (notEmptyOrZero) {
                    text = presentation.currencyAmount.amount.coinsToString()
                    setTextColor(presentation.getIndicatorColor(itemView.context))

                    itemView.findViewById<TextView>(R.id.currency).apply {
                        text = presentation.currencyAmount.currencySymbol
                        setTextColor(presentation.getIndicatorColor(itemView.context))
                    }
                }

                visibility = if (notEmptyOrZero) View.VISIBLE else View.GONE
            }

            // Currency visibility follows the same flag as the amount view, so an empty amount
            // hides both.
            itemView.findViewById<TextView>(R.id.currency).apply {
                visibility = if (notEmptyOrZero) View.VISIBLE else View.GONE
            }
        }
    }
}
