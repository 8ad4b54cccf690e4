/*
 * Holds one card's display data and is parcelled by hand: writeToParcel writes id, name, maskedPan
 * and cardTypeIcon in that order, and Creator reads them back in the same order through the static
 * CREATOR field Android looks up.
 */
package org.dorvorix.core.clean.feature.ui.topup.card.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import java.util.Locale

data class CardPresentation(
    val id: Long,
    val name: String,
    val maskedPan: String,
    @DrawableRes val cardTypeIcon: Int
) : Parcelable {

    /**
     * Case-insensitive substring test on name only, in the default locale; an empty pattern
     * matches every card.
     */
    fun match(pattern: String) =
        name.lowercase(Locale.getDefault()).contains(pattern.lowercase(Locale.getDefault()))

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(maskedPan)
        parcel.writeInt(cardTypeIcon)
    }

    class Creator : Parcelable.Creator<CardPresentation> {
        override fun createFromParcel(parcel: Parcel): CardPresentation {
            return CardPresentation(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CardPresentation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPresentation> = CardPresentation.Creator()
    }
}
