/*
 * Carries an account, a list of chosen participants and an invitation text between Android
 * components as a Parcelable. writeToParcel writes the three fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. A change to one side must be
 * matched on the other.
 */
package org.dorvorix.core.activity.account.settings.model

import android.os.Parcel
import android.os.Parcelable
import org.dorvorix.core.model.Account
import org.dorvorix.core.model.SharedParticipant

data class ShareAccountModel(
    var account: Account? = null,
    var selectedPals: List<SharedParticipant>? = null,
    var invitation: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null account is written here too, so the reader can always call readParcelable first.
        parcel.writeParcelable(account, flags)
        // 1 marks a present list followed by its size and items, 0 marks a null list
        selectedPals?.let {
            parcel.writeInt(1)
            parcel.writeInt(selectedPals!!.size)
            selectedPals?.forEach {
                parcel.writeParcelable(it, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(invitation)
    }

    companion object CREATOR : Parcelable.Creator<ShareAccountModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): ShareAccountModel {
            val account = `in`.readParcelable<Account>(ShareAccountModel::class.java.classLoader)
            // The reader mirrors the marker layout. For example, two participants are read as 1,
            // then 2, then two parcelables.
            var selectedPals = if (`in`.readInt() != 0) {
                val size = `in`.readInt()
                ArrayList<SharedParticipant?>(size).apply {
                    repeat(size) {
                        this.add(`in`.readParcelable<SharedParticipant>(ShareAccountModel::class.java.classLoader))
                    }
                }
            } else null
            val invitation = `in`.readString()
            // The list is built with nullable elements and then cast unchecked to the declared
            // type.
            return ShareAccountModel(account, selectedPals as List<SharedParticipant>?, invitation)
        }

        override fun newArray(size: Int): Array<ShareAccountModel?> {
            return arrayOfNulls(size)
        }
    }

}
