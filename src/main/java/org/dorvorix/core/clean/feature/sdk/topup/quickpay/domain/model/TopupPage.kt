/*
 * Holds an ecard URL and a return URL, and makes them Parcelable so the pair can travel in Android
 * Parcels.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TopupPage(val ecardUrl: String, val returnUrl: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel.
        parcel.writeString(ecardUrl)
        parcel.writeString(returnUrl)
    }

    companion object CREATOR : Parcelable.Creator<TopupPage> {
        override fun createFromParcel(parcel: Parcel): TopupPage {
            // A null string in the parcel throws a NullPointerException here.
            return TopupPage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TopupPage?> {
            return arrayOfNulls(size)
        }
    }

}
