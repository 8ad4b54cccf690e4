/*
 * A custom ConstraintLayout that inflates the limit layout into itself and fills it from a
 * LimitPresentation. Callers create or inflate it, then call bind each time the limit changes.
 * bind only writes text and visibility and keeps no state of its own.
 */
package org.dorvorix.core.clean.feature.ui.limit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation
import org.dorvorix.core.databinding.ViewLimitBinding

class LimitView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, styleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view during
     * construction and the binding is ready before bind is called.
     */
    val binding = ViewLimitBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(limit: LimitPresentation, showMaxAmount: Boolean = false) = with(binding) {
        name.text = limit.name
        spentAmount.text = limit.amount
        // Only visibility depends on showMaxAmount; the max text below is set either way.
        maxAmount.visibility = if (showMaxAmount) View.VISIBLE else View.GONE
        // An empty maxAmount swaps the currency symbol for the no-maximum string, and the empty
        // amount is still passed as the second format argument.
        val maxAmountCurrency = if (limit.maxAmount.isNotEmpty()) {
            limit.currency.symbol
        } else {
            context.getString(R.string.incontrol_maximum_is_null)
        }
        maxAmount.text = context.getString(
            R.string.limit_maximum,
            maxAmountCurrency,
            limit.maxAmount
        )
        availableAmount.text = context.getString(
            R.string.limit_available,
            limit.currency.symbol,
            limit.availableAmount
        )
    }
}
