/*
 * A compound view that inflates the merchant details layout into itself and renders a
 * MerchantDetailsPresentation each time details is assigned. The binding exists only between
 * bindView and destroyView. Assigning details outside that window throws at the non-null assertion
 * in binding.
 */
package org.dorvorix.core.clean.feature.ui.view.details.merchant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.view.loadImage
import org.dorvorix.core.clean.base.presentation.view.BindableView
import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.databinding.ViewMerchantDetailsBinding

class MerchantDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BindableView<ViewMerchantDetailsBinding> {

    /**
     * The EMPTY default is stored without running the setter, so nothing renders until the first
     * assignment.
     */
    var details: MerchantDetailsPresentation = MerchantDetailsPresentation.EMPTY
        set(value) {
            field = value
            renderDetails(value)
        }

    private var _binding: ViewMerchantDetailsBinding? = null

    override val binding: ViewMerchantDetailsBinding
        get() = _binding!!

    init {
        LayoutInflater.from(context).inflate(R.layout.view_merchant_details, this)
    }

    override fun bindView() {
        _binding = ViewMerchantDetailsBinding.bind(this)
    }

    override fun destroyView() {
        _binding = null
    }

    private fun renderDetails(details: MerchantDetailsPresentation) {
        binding.run {
            avatar.loadImage(details.avatarUrl, R.drawable.ic_ava)
            name.set(details.name)
            // Inside run, plain details would resolve to the parameter, so this.details is needed
            // to reach the binding's TextView.
            this.details.set(details.details)
            purchaseDate.set(details.eventDate)
        }
    }

    // Shows the view when there is text to display, then sets the text.
    private fun TextView.set(text: String) {
        // Empty text never hides a view that an earlier render showed. Its visibility then depends
        // on past renders and the layout's initial state.
        if (text.isNotEmpty()) show()
        this.text = text
    }
}
