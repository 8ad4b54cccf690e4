/*
 * Holds a fee as a long amount plus an optional currency code and passes it between Android
 * components as a Parcelable. The amount is written before the currency, and createFromParcel must
 * read them in that same order.
 */
package org.dorvorix.core.clean.feature.ui.view.details.transaction.model

import android.os.Parcel
import android.os.Parcelable

data class FeePresentation(
    val amount: Long,
    val currency: String?
) : Parcelable {
    companion object {
        val EMPTY = FeePresentation(0, null)
        @JvmField
        val CREATOR: Parcelable.Creator<FeePresentation> = object : Parcelable.Creator<FeePresentation> {
            override fun createFromParcel(source: Parcel?): FeePresentation {
                return FeePresentation(source!!.readLong(), source.readString())
            }

            override fun newArray(size: Int): Array<FeePresentation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True when either part is missing, so a fee of 150 with no currency still counts as empty.
     */
    val isEmpty: Boolean
        get() = amount == 0L || currency.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeLong(amount)
        dest.writeString(currency)
    }
}
