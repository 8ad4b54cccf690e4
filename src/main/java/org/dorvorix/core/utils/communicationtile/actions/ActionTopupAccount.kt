/*
 * Navigates from the home screen to the top-up screen with a default-built argument bundle. The
 * account id is neither passed nor parceled, so the parcel holds only a presence marker.
 */
package org.dorvorix.core.utils.communicationtile.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.findNavController
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentArgs

class ActionTopupAccount : BaseAction() {

    override fun run() {
        // No setters are called, so the bundle carries only the defaults TopupFragmentArgs
        // defines.
        val arguments = TopupFragmentArgs.Builder()
            .build()

        ApplicationWrapper.getApp().currentActivity
            .findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_homeFragment_to_topupFragment, arguments.toBundle())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }


    class Creator : Parcelable.Creator<ActionTopupAccount> {
        /**
         * A non-zero marker yields a new action; 0 yields null.
         */
        override fun createFromParcel(parcel: Parcel) =
            if (parcel.readInt() == 0) null else ActionTopupAccount()

        override fun newArray(size: Int): Array<ActionTopupAccount?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionTopupAccount> = Creator()
    }
}
