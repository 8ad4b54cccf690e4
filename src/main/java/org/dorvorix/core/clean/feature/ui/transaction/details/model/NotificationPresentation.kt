/*
 * Carries a notification together with the transaction it concerns, and flattens both into a
 * Parcel and back. writeToParcel writes the fields in a fixed order and places the transaction's
 * own parcel output inline. Creator must read them back in exactly that order, because a Parcel
 * stores no field names.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationPresentation(
    val id: Long,
    val transaction: TransactionPresentation,
    val priority: Long,
    val availableActions: String,
    val notifyId: Long,
    val isRead: Boolean,
    val detailsReference: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        transaction.writeToParcel(parcel, 0)
        parcel.writeLong(priority)
        parcel.writeString(availableActions)
        parcel.writeLong(notifyId)
        // Booleans travel as an Int, 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(detailsReference)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationPresentation> {
        override fun createFromParcel(parcel: Parcel) = NotificationPresentation(
            parcel.readLong(),
            TransactionPresentation.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<NotificationPresentation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPresentation> = Creator()
    }
}
