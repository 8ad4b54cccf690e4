/*
 * Pairs a PaymentCard with tokens, client ids, expiry and holder names, and writes the pair to an
 * Android Parcel by hand. The nested card is written first through its own writeToParcel and read
 * back first through PaymentCard.CREATOR on the same parcel, so the outer fields follow it. The
 * write and read lists here must stay in step with each other and with PaymentCard's.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.base.extension.empty
import java.util.Date

data class PaymentCardDetails(
    val card: PaymentCard,
    val publicToken: String,
    val primaryToken: String,
    val clientId: Long,
    val inControlCpnId: Long,
    val expirationDate: Date,
    val cardHolderFirstName: String,
    val cardHolderLastName: String,
    val canActivate: Boolean,
    val isNoName: Boolean,
    val isSupervised: Boolean
): Parcelable {
    companion object {
        /**
         * In the placeholder, isNoName is the only true flag; canActivate and isSupervised are
         * false and the card is PaymentCard.EMPTY.
         */
        val EMPTY = PaymentCardDetails(PaymentCard.EMPTY,
            String.empty(), String.empty(), 0L, 0L, emptyDate(),
            String.empty(), String.empty(), false, true,
            false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardDetails> = Creator()
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // Passes 0 as flags whatever flags this call received.
        card.writeToParcel(parcel, 0)
        parcel.writeString(publicToken)
        parcel.writeString(primaryToken)
        parcel.writeLong(clientId)
        parcel.writeLong(inControlCpnId)
        // The date goes in as a Serializable rather than a long and is cast back to Date on read.
        parcel.writeSerializable(expirationDate)
        parcel.writeString(cardHolderFirstName)
        parcel.writeString(cardHolderLastName)
        parcel.writeInt(if (canActivate) 1 else 0)
        parcel.writeInt(if (isNoName) 1 else 0)
        parcel.writeInt(if (isSupervised) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PaymentCardDetails> {
        /**
         * Field order mirrors writeToParcel. A null string slot or a serializable that is not a
         * Date throws here.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentCardDetails(
            PaymentCard.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<PaymentCardDetails>(size)
    }
}
