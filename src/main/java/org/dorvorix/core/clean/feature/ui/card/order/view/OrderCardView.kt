/*
 * A card-ordering form: a checkbox decides whether the cardholder section, the bottom area and,
 * for plastic cards only, the delivery address are shown. Most properties forward to child views
 * of the inflated binding, while the cardType setter updates the checkbox label and the
 * plastic-only sections together. Init reads XML attributes before installing the checkbox
 * listener, so values set from attributes never reach onOrderCardCheckBoxChanged.
 */
package org.dorvorix.core.clean.feature.ui.card.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import org.dorvorix.base.extension.not
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.order.model.AddressPresentation
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.databinding.ViewOrderCardBinding

class OrderCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this FrameLayout; the property getters below read child views through
     * it.
     */
    val binding = ViewOrderCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val holderName inline get() = binding.holderNameContainer.holderName
    private val deliveryAddressView inline get() = binding.holderNameContainer.mailingAddress
    private val orderCardCheckBox inline get() = binding.orderCardCheckBox

    var cardType = PaymentCard.Type.VIRTUAL
        set(value) {
            field = value
            // Only PLASTIC shows the no-name option and delivery address; VIRTUAL and NONE both
            // hide them.
            val isPlastic = field == PaymentCard.Type.PLASTIC
            cardTypeString = context.run {
                if (isPlastic) getString(R.string.plastic_card_type_name)
                else getString(R.string.virtual_card_type_name)
            }
            isNoNameCardVisible = isPlastic
            isDeliveryAddressVisible = isPlastic
        }

    var cardTypeString: CharSequence
        get() = orderCardCheckBox.text
        set(value) { orderCardCheckBox.text = value }

    /**
     * The value is kept in the backing field and also pushed to the address view, so the getter
     * returns the last value assigned here.
     */
    var deliveryAddress = AddressPresentation.EMPTY
        set(value) {
            field = value
            deliveryAddressView.address = value
        }

    var deliveryCountries: List<CountryPresentation>
        get() = deliveryAddressView.countries
        set(countries) {
            deliveryAddressView.countries = countries
        }

    /**
     * The getter uses isShown, which is also false while an ancestor is hidden or the view is
     * detached, so it can read false right after being set true.
     */
    var isDeliveryAddressVisible
        get() = deliveryAddressView.isShown
        set(isVisible) = deliveryAddressView.setVisibility(if (isVisible) VISIBLE else GONE)

    var isOrderCard
        get() = orderCardCheckBox.isChecked
        set(isOrderCard) {
            orderCardCheckBox.isChecked = isOrderCard
        }

    var cardholderLabel
        get() = holderName.label
        set(value) {
            holderName.label = value
        }

    var cardholder
        get() = holderName.name
        set(value) {
            holderName.name = value
        }

    var note
        get() = holderName.note
        set(value) {
            holderName.note = value
        }

    var orderingCardFee
        get() = holderName.orderingCardFee
        set(value) {
            holderName.orderingCardFee = value
        }

    var monthlyCardFee
        get() = holderName.monthlyCardFee
        set(value) {
            holderName.monthlyCardFee = value
        }

    var isNoNameCard
        get() = holderName.isAnonymous
        set(isNoNameCard) {
            holderName.isAnonymous = isNoNameCard
        }

    var isNoNameCardVisible
        get() = holderName.isNoNameCardVisible
        set(isVisible) {
            holderName.isNoNameCardVisible = isVisible
        }

    var isReadOnly
        get() = holderName.isReadOnly
        set(isReadOnly) {
            holderName.isReadOnly = isReadOnly
        }

    var onNoNameCheckBoxCheckChanged
        get() = holderName.onNoNameCheckBoxCheckChanged
        set(onNoNameCheckBoxCheckChanged) {
            holderName.onNoNameCheckBoxCheckChanged = onNoNameCheckBoxCheckChanged
        }

    /**
     * The default returns the new state unchanged, so checking is accepted unless a caller
     * replaces this.
     */
    var onOrderCardCheckBoxChanged: (isChecked: Boolean) -> Boolean = { it }

    init {
        applyAttributes(attrs, defStyleAttr)

        orderCardCheckBox.setOnCheckedChangeListener { _, isChecked ->
            // Unchecking always applies; checking applies only if the callback accepts it
            if (!(onOrderCardCheckBoxChanged(isChecked) || not(isChecked))) return@setOnCheckedChangeListener
            // The address needs both a checked box and a PLASTIC cardType read at event time,
            // while the cardholder section and bottom area follow the checkbox alone.
            deliveryAddressView.isVisible = shouldShowCardholderAddress(isChecked)
            binding.holderNameContainer.root.isVisible = isChecked
            binding.bottom.isVisible = isChecked
        }

        deliveryAddressView.header = context.getString(R.string.mailing_address)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The frame keeps no padding of its own; the requested values move to the checkbox insets
        // and to the horizontal padding of the two sections.
        super.setPadding(0, 0, 0, 0)

        orderCardCheckBox.apply {
            insetStart = left
            insetEnd = right
            insetTop = top
            insetBottom = bottom
        }
        deliveryAddressView.setPadding(left, 0, right, 0)
        holderName.setPadding(left, 0, right, 0)

    }

    private fun shouldShowCardholderAddress(isOrderCard: Boolean) =
        isOrderCard && cardType == PaymentCard.Type.PLASTIC

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.OrderCardView, defStyleAttr, 0).apply {
            isNoNameCard = getBoolean(R.styleable.OrderCardView_orderCard_isNoName, false)
            isReadOnly = getBoolean(R.styleable.OrderCardView_orderCard_isReadOnly, false)
            // Checking the box here fires no listener yet, so section visibility is not updated
            // from this attribute.
            isOrderCard = getBoolean(R.styleable.OrderCardView_orderCard_isOrderCard, DEFAULT_IS_ORDER_CARD)

            // Codes other than the two known ones map to NONE; a missing attribute falls back to
            // the virtual code.
            cardType = when (getInteger(R.styleable.OrderCardView_orderCard_cardType, DEFAULT_CARD_TYPE_CODE)) {
                VIRTUAL_CARD_CODE -> PaymentCard.Type.VIRTUAL
                PLASTIC_CARD_CODE -> PaymentCard.Type.PLASTIC
                else -> PaymentCard.Type.NONE
            }

            // A missing string attribute reads as null and becomes empty text.
            cardholderLabel = getString(R.styleable.OrderCardView_orderCard_labelText).orEmpty()

            cardholder = getString(R.styleable.OrderCardView_orderCard_name).orEmpty()

            // Passes the XML padding through the override above so it is spread to the child
            // views.
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

            // The TypedArray is recycled only after every attribute has been read.
            recycle()
        }
    }

    companion object {
        private const val VIRTUAL_CARD_CODE = 0x0A
        private const val PLASTIC_CARD_CODE = 0x14
        private const val DEFAULT_CARD_TYPE_CODE = VIRTUAL_CARD_CODE
        private const val DEFAULT_IS_ORDER_CARD = false
    }

}
