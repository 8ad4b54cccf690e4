package org.dorvorix.core.activity.home.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import java.util.Date
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R
import org.dorvorix.core.model.CurrencyAmount
import org.dorvorix.core.model.enums.FinancialType
import org.dorvorix.core.utils.AndroidUtils

/**
 * Represents a user-facing transaction record with presentation-ready data.
 *
 * @property id Unique identifier for the transaction.
 * @property time Time of the transaction as text.
 * @property date Date of the transaction.
 * @property status Status text.
 * @property statusIconResId Drawable resource ID representing the status icon.
 * @property type Transaction type text.
 * @property typeId ID of the transaction type.
 * @property currencyAmount Amount of the transaction.
 * @property financialType Financial type of the transaction; [FinancialType.CREDIT] marks income.
 * @property fullName Name of the related individual.
 * @property feeCurrencyAmount Fee amount of the transaction.
 * @property detailsReference Reference of the transaction details.
 */
data class TransactionPresentation(
    override var id: Long,
    var time: String,
    override var date: Date,
    var status: String,
    var statusIconResId: Int,
    var type: String,
    var typeId: Long,
    var currencyAmount: CurrencyAmount,
    var financialType: FinancialType,
    var fullName: String,
    var feeCurrencyAmount: CurrencyAmount,
    val detailsReference: String
) : TransactionItem, Parcelable {

    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy.
     */
    @IdRes
    override val viewType: Int = R.id.rcv_view_type_transaction

    @ColorInt
    override fun getIndicatorColor(context: Context): Int {
        return AndroidUtils.resolveThemeColor(
            context,
            if (isIncome) R.attr.colorAmountCredit
            else R.attr.colorAmountDebit
        )
    }

    /**
     * Only CREDIT counts as income; NONE and every other type get the debit colour.
     */
    private val isIncome: Boolean get() = financialType == FinancialType.CREDIT

    // --- Parcelable Implementation ---

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(time)
        // Written as Serializable and read back with an unchecked cast to Date, so the field must
        // stay non-null.
        parcel.writeSerializable(date)
        parcel.writeString(status)
        parcel.writeInt(statusIconResId)
        parcel.writeString(type)
        parcel.writeLong(typeId)
        parcel.writeParcelable(currencyAmount, flags)
        // Stored by constant name, so renaming a FinancialType constant makes valueOf throw when
        // reading older parcels.
        parcel.writeString(financialType.name)
        parcel.writeString(fullName)
        parcel.writeParcelable(feeCurrencyAmount, flags)
        parcel.writeString(detailsReference)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TransactionPresentation> {
        override fun createFromParcel(parcel: Parcel): TransactionPresentation {
            // Reads are positional, so this argument order must match the write order in
            // writeToParcel exactly; any added, removed or reordered field must change both places
            // together.
            return TransactionPresentation(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(TransactionPresentation::class.java.classLoader)!!,
                FinancialType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(TransactionPresentation::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransactionPresentation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPresentation> = Creator()

        /**
         * Built once on first access and shared, so its date is the moment of that first access.
         */
        val EMPTY: TransactionPresentation by lazy {
            TransactionPresentation(
                id = 0L,
                time = String.empty(),
                date = Date(),
                status = String.empty(),
                statusIconResId = 0,
                type = String.empty(),
                typeId = 0L,
                currencyAmount = CurrencyAmount.empty(),
                financialType = FinancialType.NONE,
                fullName = String.empty(),
                feeCurrencyAmount = CurrencyAmount.empty(),
                detailsReference = String.empty()
            )
        }
    }
}
