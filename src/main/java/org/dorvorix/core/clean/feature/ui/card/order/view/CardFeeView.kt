/*
 * Shows the ordering fee and the monthly fee, each in its own TextView from the inflated layout.
 * Setting either property stores the value and then re-renders only that fee's TextView through
 * setFee. setFee hides the line when the fee reports empty. Otherwise it fills the fee type's
 * string resource with the currency and the amount.
 */
package org.dorvorix.core.clean.feature.ui.card.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.dorvorix.base.extension.not
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.card.order.model.CardFeePresentation
import org.dorvorix.core.databinding.ViewCardFeeBinding

internal class CardFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCardFeeBinding =
        ViewCardFeeBinding.inflate(LayoutInflater.from(context), this, true)

    var orderingFee: CardFeePresentation = CardFeePresentation.EMPTY
        set(value) {
            field = value
            setFee(binding.ordering, value, FeeType.ORDERING)
        }
    var monthlyFee: CardFeePresentation = CardFeePresentation.EMPTY
        set(value) {
            field = value
            setFee(binding.monthly, value, FeeType.MONTHLY)
        }

    private fun setFee(view: TextView, fee: CardFeePresentation, type: FeeType) {
        // For an empty fee the old text is left in place but hidden, so text is formatted only
        // when the line will be shown.
        view.visibility = if (not(fee.isEmpty())) View.VISIBLE else View.GONE
        if (not(fee.isEmpty())) {
            view.text = view.context.getString(type.stringRes, fee.currency, fee.amount)
        }
    }

    /**
     * Each constant carries the format string used for its line, so both lines share the same
     * visibility and formatting path.
     */
    private enum class FeeType(val stringRes: Int) {
        ORDERING(R.string.ordering_fee), MONTHLY(R.string.monthly_fee);
    }

}
