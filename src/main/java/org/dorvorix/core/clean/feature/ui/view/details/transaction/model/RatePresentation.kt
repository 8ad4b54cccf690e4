/*
 * Holds an exchange rate and its inverse between two currency codes, and renders one of them as a
 * localized sentence. toString(context) picks the direction from the mutable isReversed flag,
 * which reverse() toggles only when an inverse rate exists. Each nullable double is parcelled as
 * an int presence marker followed by the value. isReversed is not written to the parcel, so a
 * restored copy starts in the straight direction. Because it sits outside the constructor, it is
 * also left out of equals and copy.
 */
package org.dorvorix.core.clean.feature.ui.view.details.transaction.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

import org.dorvorix.core.R

data class RatePresentation(
    val rate: Double?,
    val reversedRate: Double?,
    val sourceCurrency: String?,
    val destinationCurrency: String?
) : Parcelable {
    companion object {
        /**
         * Four decimal places. With Locale.ENGLISH, a rate of 1.23456 prints as 1.2346 with a dot,
         * whatever the device locale.
         */
        private const val RATE_PATTERN = "%.4f"
        val EMPTY = RatePresentation(null, null, null, null)
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatePresentation> {
            override fun createFromParcel(parcel: Parcel): RatePresentation {
                return RatePresentation(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<RatePresentation?> {
                return arrayOfNulls(size)
            }
        }
    }

    var isReversed: Boolean = false

    val isEmpty: Boolean
        get() = rate == null || sourceCurrency.isNullOrEmpty() || destinationCurrency.isNullOrEmpty()

    val canBeReversed: Boolean
        get() = reversedRate != null

    override fun describeContents(): Int {
        return 0
    }

    fun toString(context: Context): String =
        if (isReversed) reversedRate(context) else straightRate(context)

    private fun straightRate(context: Context): String {
        val rateText = String.format(Locale.ENGLISH, RATE_PATTERN, rate)
        return context.getString(R.string.exchange_rate, sourceCurrency, destinationCurrency, rateText)
    }

    private fun reversedRate(context: Context): String {
        val rateText = String.format(Locale.ENGLISH, RATE_PATTERN, reversedRate)
        // The currencies are swapped relative to straightRate so the text matches the inverse
        // rate.
        return context.getString(R.string.exchange_rate, destinationCurrency, sourceCurrency, rateText)
    }

    /**
     * Returns the same instance rather than a copy, so every holder of it sees the flipped
     * direction. Nothing changes when reversedRate is null.
     */
    fun reverse(): RatePresentation {
        if (canBeReversed) {
            isReversed = !isReversed
        }
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rate != null) {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        } else {
            parcel.writeInt(0)
        }
        if (reversedRate != null) {
            parcel.writeInt(1)
            parcel.writeDouble(reversedRate)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sourceCurrency)
        parcel.writeString(destinationCurrency)
    }
}
