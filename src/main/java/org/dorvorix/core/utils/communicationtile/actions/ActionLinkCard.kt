/*
 * Navigates from the home screen to the link-card container with the account id as argument,
 * sending 0 when none is set. The parcel holds a presence marker and the account id, and the
 * Creator reads them back in that order.
 */
package org.dorvorix.core.utils.communicationtile.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.findNavController
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.card.link.activity.LinkCardContainerActivityArgs

class ActionLinkCard : BaseAction() {

    override fun run() {
        // Example: a null accountId gives setAccountId(0L), while 42 gives 42.
        val arguments = LinkCardContainerActivityArgs.Builder()
            .setAccountId(accountId ?: 0L)
            .build()

        ApplicationWrapper.getApp().currentActivity
            .findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_homeFragment_to_linkCardContainerActivity, arguments.toBundle())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker first: Creator returns null on 0 and builds a new action otherwise.
        parcel.writeInt(1)
        // writeValue tags the value's type, so a null id survives the round trip and reads back as
        // null.
        parcel.writeValue(accountId)
    }


    class Creator : Parcelable.Creator<ActionLinkCard> {
        override fun createFromParcel(parcel: Parcel) =
            if (parcel.readInt() == 0) null else ActionLinkCard().apply {
                accountId = parcel.readValue(Long::class.java.classLoader) as Long?
            }

        override fun newArray(size: Int): Array<ActionLinkCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionLinkCard> = Creator()
    }
}
