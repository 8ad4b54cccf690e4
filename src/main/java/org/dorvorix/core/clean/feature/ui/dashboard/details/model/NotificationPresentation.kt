/*
 * Carries one notification with its transaction and makes it Parcelable. writeToParcel writes the
 * fields in a fixed order and embeds the transaction through its own writeToParcel.
 * Creator.createFromParcel reads them back in exactly that order. The CREATOR field is what
 * Android looks up to rebuild instances.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.model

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
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        transaction.writeToParcel(parcel, 0)
        parcel.writeLong(priority)
        parcel.writeString(availableActions)
        parcel.writeLong(notifyId)
        // Booleans travel as an int, so any nonzero value reads back as true.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(detailsReference)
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
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable machinery
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationPresentation> = Creator()
    }
}
