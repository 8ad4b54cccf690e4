/*
 * Renders one transaction's details into an inflated layout of text and image views. Assigning
 * details stores the value and then redraws every field, so the view reflects the last assignment
 * only. The binding must be created with bindView before any assignment and is cleared by
 * destroyView. Afterwards, details cannot be assigned until bindView runs again. Clicking the
 * exchange-rate text swaps in the reversed rate.
 */
package org.dorvorix.core.clean.feature.ui.view.details.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import java.util.Locale
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.base.presentation.view.BindableView
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.FeePresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.RatePresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation
import org.dorvorix.core.databinding.ViewTransactionDetailsBinding
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.ui.listener.ClickListenerWrapper

class TransactionDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BindableView<ViewTransactionDetailsBinding> {

    // --- Properties --- //
    var details: TransactionDetailsPresentation = TransactionDetailsPresentation.EMPTY
        set(value) {
            // The field is stored before rendering because renderExchangeRate reads details rather
            // than its argument.
            field = value
            renderDetails(value)
        }

    // region Accessor
    private val amountCreditColor: Int by lazy { AndroidUtils.resolveThemeColor(context, R.attr.colorAmountCredit) }
    /**
     * Theme colors are resolved lazily, on the first amount render, against this view's context.
     */
    private val amountDebitColor: Int by lazy { AndroidUtils.resolveThemeColor(context, R.attr.colorAmountDebit) }
    /**
     * Fee amounts share the debit color.
     */
    private val amountFeeColor: Int
        get() = amountDebitColor

    // region View
    private var _binding: ViewTransactionDetailsBinding? = null

    /**
     * Throws IllegalStateException if read before bindView or after destroyView, including through
     * a details assignment.
     */
    override val binding: ViewTransactionDetailsBinding
        get() = checkNotNull(_binding)

    // --- Public --- //
    override fun bindView() {
        // Binds to the children that init has already inflated into this layout.
        _binding = ViewTransactionDetailsBinding.bind(this)
    }

    override fun destroyView() {
        _binding = null
    }

    // --- Private --- //
    init {
        // The two-argument inflate attaches the layout's views directly under this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.view_transaction_details, this)
    }

    private fun renderDetails(transactionDetails: TransactionDetailsPresentation) {
        binding.notificationType.set(transactionDetails.type)
        binding.amountSent.setAmount(
            transactionDetails.sentAmount,
            transactionDetails.financialType,
            transactionDetails.isFeeTransaction
        )
        binding.amountAbsolute.setAmount(
            transactionDetails.absoluteAmount,
            transactionDetails.financialType,
            transactionDetails.isFeeTransaction
        )
        // The visibility set here is overridden on the next line by setAccountName.
        binding.currency.set(transactionDetails.currencyIcon)
        binding.account.setAccountName(transactionDetails.accountName)
        binding.cardPan.set(transactionDetails.maskedPan)
        renderExchangeRate()
        binding.feePayment.setPaymentFee(transactionDetails.paymentFee)
        // The conversion-fee wording depends on whether a sent amount exists.
        binding.feeConversion.setConversionFee(
            transactionDetails.conversionFee,
            transactionDetails.sentAmount.isNotEmpty()
        )
        binding.ecbMarkup.setEcbMarkup(transactionDetails.ecbMarkup)
    }

    private fun TextView.set(text: String) {
        // An empty string hides the view instead of showing blank text.
        isVisible = text.isNotEmpty()
        this.text = text
    }

    private fun TextView.setAmount(amount: String, financialType: FinancialType, isFeeTransaction: Boolean) {
        set(amount)
        // The fee check comes first, so a fee transaction uses the fee color whatever its
        // financial type. A type that is neither CREDIT nor DEBIT leaves the current color.
        when {
            isFeeTransaction -> setTextColor(amountFeeColor)
            financialType === FinancialType.CREDIT -> setTextColor(amountCreditColor)
            financialType === FinancialType.DEBIT -> setTextColor(amountDebitColor)
        }
    }

    private fun TextView.setAccountName(name: String) {
        set(name)
        // The currency icon is shown or hidden by the account name, not by whether an icon
        // resource exists.
        if (name.isNotEmpty()) binding.currency.show() else binding.currency.hide()
    }

    private fun ImageView.set(@DrawableRes iconRes: Int) {
        // Any resource id of 0 or below counts as no icon.
        isVisible = iconRes > 0
        if (isVisible) setImageResource(iconRes)
    }

    private fun TextView.setExchangeRate(rate: RatePresentation) {
        // An empty rate returns early and leaves the view's visibility and listener as they were.
        if (rate.isEmpty) return
        show()
        text = rate.toString(context)
        setOnClickListener(RateClickListener(rate))
    }

    private fun TextView.setPaymentFee(fee: FeePresentation) {
        setFee(fee, R.string.transaction_details_payment_fee)
    }

    private fun TextView.setConversionFee(fee: FeePresentation, isAmountWasSent: Boolean) {
        setFee(
            fee,
            if (isAmountWasSent) R.string.transaction_details_conversion_fee else R.string.payment_fee_currency_amount
        )
    }

    private fun TextView.setEcbMarkup(ecbMarkup: String) {
        if (ecbMarkup.isEmpty()) {
            hide()
            return
        }
        show()
        text = context.getString(R.string.ecb_markup, ecbMarkup)
    }

    private fun TextView.setFee(fee: FeePresentation, @StringRes pattern: Int) {
        if (fee.isEmpty) {
            hide()
            return
        }
        show()
        // The text is uppercased with Locale.ENGLISH so the result does not depend on the device
        // language.
        text = context.getString(pattern, fee.currency, fee.amount.coinsToString()).uppercase(Locale.ENGLISH)
    }

    private fun renderExchangeRate() {
        val transactionDetails = details
        binding.rate.setExchangeRate(transactionDetails.exchangeRate)
        // Suppose sent is "10.00" and absolute is "9.20". Account currency is then shown, and the
        // rate stays as setExchangeRate left it. If both are "10.00", the next branch hides the
        // rate, the sent amount and the account currency.
        if (transactionDetails.sentAmount.isNotEmpty() && transactionDetails.absoluteAmount.isNotEmpty()) {
            binding.accountCurrency.show()
            if (transactionDetails.sentAmount == transactionDetails.absoluteAmount) {
                hideExchangeRate()
            }
        }
    }

    private fun hideExchangeRate() {
        binding.rate.hide()
        binding.amountSent.hide()
        binding.accountCurrency.hide()
    }

    private inner class RateClickListener(private val rate: RatePresentation) : ClickListenerWrapper() {

        /**
         * The cast assumes the listener is attached only to a TextView, as setExchangeRate does.
         * The text comes from the rate captured when the listener was created.
         */
        override fun onClickWrapped(view: View) {
            (view as TextView).text = rate.reverse().toString(context)
        }
    }
}
