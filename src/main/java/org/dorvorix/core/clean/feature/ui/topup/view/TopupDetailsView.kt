/*
 * A top-up details form that combines a currency display board, a note field and a row of popular
 * amounts. Most of it is reached through view binding. Amount, currency and the currency dropdown
 * all come from the board's main selector, which is fetched again on each access. The binding is
 * nullable and is cleared by `onDestroyView`. After that call, any accessor that goes through
 * `binding` throws from the `!!`.
 */
package org.dorvorix.core.clean.feature.ui.topup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.ui.topup.view.model.AmountPresentation
import org.dorvorix.core.clean.feature.ui.topup.view.model.FeePresentation
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown
import org.dorvorix.core.databinding.ViewTopupDetailsBinding
import org.dorvorix.core.model.Currency
import org.dorvorix.core.views.currencydisplayboard.CurrencyAndAmountSelector
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard
import org.dorvorix.core.views.popup.SectionHeader
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

class TopupDetailsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  var amount: Long?
    get() = mainCurrencyAmountSelector.getAmountValue()
    set(value) {
      with(mainCurrencyAmountSelector) {
        // A null input always writes 0, even when the selector already reports null. A non-null
        // value is written only when it differs from the current one.
        if (value != getAmountValue() || value == null) {
          setAmountValue(value ?: 0)
        }
      }
    }

  var currency: Currency?
    get() = mainCurrencyAmountSelector.getCurrency()
    set(value) {
      mainCurrencyAmountSelector.setCurrency(value)
    }

  var isCurrencySelectorReadOnly: Boolean
    get() = currencyView.isReadOnly
    set(value) {
      currencyView.run {
        // The same flag is passed for both parameters.
        setReadOnly(value, value)
        // The dropdown arrow is shown only while the selector is editable.
        setArrowIconVisible(!value)
      }
    }

  var note: String
    get() = noteView.getValue().toString()
    set(value) {
      // A value equal to the current text skips the write.
      if (value != noteView.getValue().toString()) {
        noteView.setValue(value)
      }
    }

  var popularAmounts: List<AmountPresentation>
    get() = binding.popularAmounts.amounts
    set(value) {
      binding.popularAmounts.amounts = value
    }

  private var _binding: ViewTopupDetailsBinding? = null
  /**
   * Throws a NullPointerException once `onDestroyView` has cleared the backing field.
   */
  val binding: ViewTopupDetailsBinding
    get() = _binding!!

  val mainCurrencyAmountSelector: CurrencyAndAmountSelector
    get() = binding.currenciesBoard.getMainCurrencyAmountSelector()

  init {
    // Inflation has to come before `applyAttributes`, which reaches the dropdown through the
    // binding.
    _binding = ViewTopupDetailsBinding.inflate(LayoutInflater.from(context), this)
    applyAttributes(attrs, defStyleAttr)
  }

  fun setDetailsHeader(header: String) = findViewById<SectionHeader>(R.id.detailsHeader)?.setTitleText(header)

  val currencyView: CurrencyDropdown get() = mainCurrencyAmountSelector.getCurrencyDropdown()

  val amountView: FloatingLabelEditText get() = mainCurrencyAmountSelector.getAmountViewEditText()

  val noteView: FloatingLabelEditText get() = binding.note

  fun renderAmount(amount: String) = amountView.setValue(amount)

  /**
   * Hides the board's additional info views, the same board `renderFee` writes to.
   */
  fun hideFee() = findViewById<CurrencyDisplayBoard>(R.id.currenciesBoard).setAdditionalInfoViewsVisibility(false)

  fun renderFee(fee: FeePresentation?) {
    // A null fee or an UNKNOWN currency code leaves the board as it was, so an earlier fee stays
    // shown.
    if (fee != null && fee.currency.codeAsEnum != CurrencyCode.UNKNOWN) {
      findViewById<CurrencyDisplayBoard>(R.id.currenciesBoard).setPaymentFee(fee.currency, fee.amount)
    }
  }

  fun setOnPopularAmountClickListener(listener: (AmountPresentation) -> Unit) =
      binding.popularAmounts.setOnAmountClickListener(listener)

  fun onDestroyView() {
    // From here on `binding`, `amount`, `currency`, `note` and the other binding-based members
    // throw.
    _binding = null
  }

  private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopupDetailsView, defStyleAttr, 0)
    try {
      setDetailsHeader(typedArray.getString(R.styleable.TopupDetailsView_details_header) ?: "")
      // The default is true, so the currency selector is read-only and has no arrow unless the
      // layout sets false.
      isCurrencySelectorReadOnly = typedArray.getBoolean(R.styleable.TopupDetailsView_details_is_currency_read_only, DEFAULT_IS_READ_ONLY)
    } finally {
      typedArray.recycle()
    }
  }

  companion object {
    private const val DEFAULT_IS_READ_ONLY = true
  }
}
