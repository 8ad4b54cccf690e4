/*
 * Carries one transaction's display fields and makes them Parcelable, either standalone or
 * embedded in a NotificationPresentation. A Parcel stores no field names, so writeToParcel and
 * Creator.createFromParcel must list the fields in the same order. Adding, removing or reordering
 * a field on only one side shifts every later read.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AmountPresentation

data class TransactionPresentation(
    val id: Long,
    val type: String,
    val typeId: Long,
    val merchantName: String,
    val date: Date,
    val amount: AmountPresentation,
    val feeAmount: AmountPresentation,
    val financialType: FinancialType,
    val stateName: String,
    val description: String,
    val statusIcon: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeLong(typeId)
        parcel.writeString(merchantName)
        // The Date goes through Java serialization, so readSerializable returns an untyped object
        // that the creator casts back to Date.
        parcel.writeSerializable(date)
        amount.writeToParcel(parcel, 0)
        feeAmount.writeToParcel(parcel, 0)
        // The enum travels by its name; reading a name that FinancialType lacks makes valueOf
        // throw IllegalArgumentException.
        parcel.writeString(financialType.name)
        parcel.writeString(stateName)
        parcel.writeString(description)
        parcel.writeInt(statusIcon)
    }

    class Creator : Parcelable.Creator<TransactionPresentation> {
        /**
         * The two AmountPresentation reads take the amount first and the fee second, mirroring the
         * write order, and each string read asserts non-null.
         */
        override fun createFromParcel(parcel: Parcel) = TransactionPresentation(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            AmountPresentation.CREATOR.createFromParcel(parcel),
            AmountPresentation.CREATOR.createFromParcel(parcel),
            FinancialType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<TransactionPresentation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPresentation> = Creator()
    }
}
