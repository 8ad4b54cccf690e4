/*
 * Bundles the display values of one transaction's details, including its exchange rate and two
 * fees, into a single Parcelable. writeToParcel writes the string, int and enum fields, then hands
 * the nested rate and fee objects to their own writeToParcel. CREATOR reads them back in exactly
 * the same sequence, calling the nested creators on the same parcel. Any change to the order or
 * set of fields must be made identically on both sides, or later reads pick up the wrong bytes.
 */
package org.dorvorix.core.clean.feature.ui.view.details.transaction.model

import android.os.Parcel
import android.os.Parcelable

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.currencyIcons
import org.dorvorix.core.clean.base.extension.find
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType

data class TransactionDetailsPresentation(
    val type: String,
    val sentAmount: String,
    val financialType: FinancialType,
    val isFeeTransaction: Boolean,
    val absoluteAmount: String,
    val accountName: String,
    val currencyIcon: Int,
    val maskedPan: String,
    val exchangeRate: RatePresentation,
    val paymentFee: FeePresentation,
    val conversionFee: FeePresentation,
    val ecbMarkup: String
) : Parcelable {
    companion object {
        /**
         * Placeholder with blank strings, FinancialType.NONE and the empty rate and fee values;
         * the icon is whatever currencyIcons.find(0L) returns.
         */
        val EMPTY = TransactionDetailsPresentation(
            type = String.empty(),
            sentAmount = String.empty(),
            financialType = FinancialType.NONE,
            isFeeTransaction = false,
            absoluteAmount = String.empty(),
            accountName = String.empty(),
            currencyIcon = currencyIcons.find(0L),
            maskedPan = String.empty(),
            exchangeRate = RatePresentation.EMPTY,
            paymentFee = FeePresentation.EMPTY,
            conversionFee = FeePresentation.EMPTY,
            ecbMarkup = String.empty())

        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionDetailsPresentation> {
            override fun createFromParcel(source: Parcel?): TransactionDetailsPresentation {
                return TransactionDetailsPresentation(
                    type = source!!.readString()!!,
                    sentAmount = source.readString()!!,
                    financialType = FinancialType.valueOf(source.readString()!!),
                    isFeeTransaction = source.readInt() != 0,
                    absoluteAmount = source.readString()!!,
                    accountName = source.readString()!!,
                    currencyIcon = source.readInt(),
                    maskedPan = source.readString()!!,
                    exchangeRate = RatePresentation.CREATOR.createFromParcel(source),
                    paymentFee = FeePresentation.CREATOR.createFromParcel(source),
                    conversionFee = FeePresentation.CREATOR.createFromParcel(source),
                    ecbMarkup = source.readString()!!)
            }

            override fun newArray(size: Int): Array<TransactionDetailsPresentation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeString(type)
        dest.writeString(sentAmount)
        dest.writeString(financialType.name)
        dest.writeInt(if (isFeeTransaction) 1 else 0)
        dest.writeString(absoluteAmount)
        dest.writeString(accountName)
        dest.writeInt(currencyIcon)
        dest.writeString(maskedPan)
        exchangeRate.writeToParcel(dest, 0)
        paymentFee.writeToParcel(dest, 0)
        conversionFee.writeToParcel(dest, 0)
        dest.writeString(ecbMarkup)
    }
}
