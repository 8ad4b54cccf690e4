/*
 * Navigates from the notifications screen to the e-PIN setup screen with no arguments, so its
 * parcel form is only a presence marker.
 */
package org.dorvorix.core.utils.communicationtile.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.findNavController
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R

class ActionSetEPin : BaseAction() {

    override fun run() {
        ApplicationWrapper.getApp().currentActivity
            .findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_notificationsFragment_to_setEPinFragment)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Creator builds a new action on any non-zero marker and returns null on 0.
        parcel.writeInt(1)
    }


    class Creator : Parcelable.Creator<ActionSetEPin> {
        override fun createFromParcel(parcel: Parcel) =
            if (parcel.readInt() == 0) null else ActionSetEPin()

        override fun newArray(size: Int): Array<ActionSetEPin?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSetEPin> = Creator()
    }
}
