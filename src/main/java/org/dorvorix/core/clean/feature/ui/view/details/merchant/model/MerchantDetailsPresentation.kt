/*
 * A Parcelable holder for what the merchant details view shows. Only avatarUrl may be null.
 */
package org.dorvorix.core.clean.feature.ui.view.details.merchant.model

import android.os.Parcel
import android.os.Parcelable
import org.dorvorix.base.extension.empty

data class MerchantDetailsPresentation(
    val avatarUrl: String?, val name: String, val details: String, val eventDate: String
) : Parcelable {

    companion object {
        val EMPTY = MerchantDetailsPresentation(null, String.empty(), String.empty(), String.empty())

        @JvmField
        val CREATOR: Parcelable.Creator<MerchantDetailsPresentation> = Creator()
    }

    class Creator : Parcelable.Creator<MerchantDetailsPresentation> {
        /**
         * Fields are read in the same order writeToParcel writes them: avatarUrl, name, details,
         * eventDate. A null in any slot except the first throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) = MerchantDetailsPresentation(
            parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<MerchantDetailsPresentation>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(name)
        parcel.writeString(details)
        parcel.writeString(eventDate)
    }

}
