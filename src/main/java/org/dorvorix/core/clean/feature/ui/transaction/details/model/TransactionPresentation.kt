/*
 * Holds one transaction's display fields and makes them Parcelable so they can pass between
 * Android components. writeToParcel and Creator.createFromParcel mirror each other field by field.
 * Adding, removing or reordering a field in one without the other shifts every later read.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.model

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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeLong(typeId)
        parcel.writeString(merchantName)
        // The Date goes through Java serialization, and the reader casts the result back to Date.
        parcel.writeSerializable(date)
        amount.writeToParcel(parcel, 0)
        feeAmount.writeToParcel(parcel, 0)
        // The enum is stored by its name, so reading it back with valueOf throws
        // IllegalArgumentException if that name no longer matches a constant.
        parcel.writeString(financialType.name)
        parcel.writeString(stateName)
        parcel.writeString(description)
        parcel.writeInt(statusIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransactionPresentation> {
        override fun createFromParcel(parcel: Parcel): TransactionPresentation {
            // Each readString()!! throws NullPointerException if the Parcel holds a null at that
            // position.
            return TransactionPresentation(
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
        }

        override fun newArray(size: Int): Array<TransactionPresentation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPresentation> = Creator()
    }
}
