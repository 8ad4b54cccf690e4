/*
 * Pairs a currency code with a drawable resource id, parcelable for bundles; EMPTY gives a
 * fallback value.
 */
package org.dorvorix.core.clean.feature.ui.card.link.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R

@Parcelize
data class CurrencyPresentation(
    val code: String,
    val icon: Int
) : Parcelable {
    companion object {
        /**
         * Fallback built from String.empty() as the code and the ic_currency_other drawable.
         */
        val EMPTY = CurrencyPresentation(
            code = String.empty(),
            icon = R.drawable.ic_currency_other
        )
    }
}
