/*
 * Holds one payment card's ids, kind, state, network and action flags, and writes it to and from
 * an Android Parcel by hand. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order and types, since the parcel carries no field names. Enums travel as
 * their constant names and booleans as 1 or 0.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.dorvorix.base.extension.empty
import org.dorvorix.paymentcard.domain.model.CardNetwork

data class PaymentCard(
    val id: Long,
    val maskedPan: String,
    val accountId: Long,
    var tokenReferenceId: String,
    val inControlCpnId: Long,
    val type: Type,
    val state: State,
    val network: CardNetwork,
    val canOpen: Boolean,
    val canReorder: Boolean,
    val canUnblock: Boolean,
    val canUnlink: Boolean,
    val canLink: Boolean
) : Parcelable {
    enum class Type(val value: String) {
        PLASTIC("CARD_TYPE_PLASTIC"),
        VIRTUAL("CARD_TYPE_VIRTUAL"),
        NONE(String.empty());

        companion object {
            /**
             * Compares against value, not the constant name, so "CARD_TYPE_VIRTUAL" gives VIRTUAL
             * while "VIRTUAL" or null falls through to NONE; no input makes it throw.
             */
            fun fromName(name: String?) = values().firstOrNull { it.value == name } ?: NONE
        }
    }

    enum class State {
        ACTIVE, INACTIVE, NONE;

        companion object {
            /**
             * Unlike Type, matches the constant name exactly and case-sensitively, so "active" or
             * null gives NONE.
             */
            fun fromName(cardState: String?) = values().firstOrNull { it.name == cardState } ?: NONE
        }
    }

    companion object {
        /**
         * The placeholder has id 0, so isNotEmpty() is false for it.
         */
        val EMPTY = PaymentCard(
            0L,
            String.empty(),
            0L,
            String.empty(),
            0L,
            Type.NONE,
            State.NONE,
            CardNetwork.NONE,
            false,
            false,
            false,
            false,
            false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCard> = Creator()
    }

    /**
     * Any id of zero or below counts as empty, not only EMPTY itself.
     */
    fun isNotEmpty() = id > 0

    fun isActive() = (state == State.ACTIVE)

    /**
     * Gives '#' plus the last four characters, e.g. "****1234" gives "#1234"; a mask shorter than
     * four characters is kept whole.
     */
    val panTail get() = if (maskedPan.isNotEmpty()) "#" + maskedPan.takeLast(4) else ""

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(maskedPan)
        parcel.writeLong(accountId)
        parcel.writeString(tokenReferenceId)
        parcel.writeLong(inControlCpnId)
        // Writes the constant name, not Type.value, because createFromParcel restores it with
        // valueOf.
        parcel.writeString(type.name)
        parcel.writeString(state.name)
        parcel.writeString(network.name)
        parcel.writeInt(if (canOpen) 1 else 0)
        parcel.writeInt(if (canReorder) 1 else 0)
        parcel.writeInt(if (canUnblock) 1 else 0)
        parcel.writeInt(if (canUnlink) 1 else 0)
        parcel.writeInt(if (canLink) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PaymentCard> {
        /**
         * Reads in exactly the order writeToParcel wrote. Each !! throws if a string slot holds
         * null, and valueOf throws on a name that no constant has.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentCard(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            Type.valueOf(parcel.readString()!!),
            State.valueOf(parcel.readString()!!),
            CardNetwork.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentCard>(size)
    }
}
