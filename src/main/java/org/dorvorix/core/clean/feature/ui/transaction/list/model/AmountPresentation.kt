/*
 * Holds a money amount that may be incomplete, formats it for display, and writes it to a Parcel
 * in a fixed order that CREATOR reads back. Nullable longs are preceded by an int flag because
 * Parcel.writeLong cannot carry null, while writeString accepts null directly.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.model

import android.os.Parcel
import android.os.Parcelable
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.coinsToString

data class AmountPresentation(
    val value: Long?,
    val currencyId: Long?,
    val currencySymbol: String?,
    val currencyCode: String?
) : Parcelable {

    /**
     * True when any of the four fields is null, even in cases where toString would still print
     * text.
     */
    fun isEmpty(): Boolean {
        return value == null || currencySymbol == null
                || currencyId == null || currencyCode == null
    }

    override fun toString(): String {
        // Only value and symbol are required here, so a missing currency id or code still prints.
        if (value == null) {
            return String.empty()
        }
        if (currencySymbol == null) {
            return String.empty()
        }
        return "$currencySymbol " + value.coinsToString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeLong(value)
        } else {
            parcel.writeInt(0)
        }
        if (currencyId != null) {
            parcel.writeInt(1)
            parcel.writeLong(currencyId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(currencySymbol)
        parcel.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountPresentation> = object : Parcelable.Creator<AmountPresentation> {
            override fun createFromParcel(parcel: Parcel): AmountPresentation {
                // Reads must follow the writeToParcel order exactly: flag, long, flag, long,
                // symbol, code. A flag of 0 gives null without reading a long.
                return AmountPresentation(
                    value = if (parcel.readInt() != 0) parcel.readLong() else null,
                    currencyId = if (parcel.readInt() != 0) parcel.readLong() else null,
                    currencySymbol = parcel.readString(),
                    currencyCode = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AmountPresentation?> = arrayOfNulls(size)
        }
    }

}
