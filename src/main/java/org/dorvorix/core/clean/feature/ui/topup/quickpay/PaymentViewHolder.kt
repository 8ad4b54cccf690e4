/*
 * Renders one payment type row in a RecyclerView list. The row shows a logo, bank name and
 * description, is dimmed and marked disabled when unavailable, and reports taps to a listener
 * supplied by the caller.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.view.loadImage
import org.dorvorix.core.clean.feature.ui.topup.quickpay.model.PaymentTypePresentation

internal class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(paymentType: PaymentTypePresentation, isEnabled: Boolean, clickListener: (PaymentTypePresentation) -> Unit) {
        with(itemView) {
            this.isEnabled = isEnabled
            // Half opacity on the logo is the visual cue for the disabled state; the enabled flag
            // on the row view itself is set on the line above.
            findViewById<ImageView>(R.id.logo).alpha = if(isEnabled) 1F else 0.5F
            findViewById<ImageView>(R.id.logo).loadImage(paymentType.logoUrl, R.drawable.sad)
            findViewById<TextView>(R.id.name).text = paymentType.bankName
            findViewById<TextView>(R.id.description).text = paymentType.description
            // Replaced on every bind, so a recycled row always reports the payment type it
            // currently shows rather than the one it was first bound to.
            setOnClickListener {
                clickListener(paymentType)
            }
        }
    }
}
