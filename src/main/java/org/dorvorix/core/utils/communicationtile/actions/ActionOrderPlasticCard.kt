/*
 * Navigates from the home screen to the plastic-card order form with the account id as argument.
 * Parceling writes a presence marker and then the id, and the Creator rebuilds a new action
 * carrying that id.
 */
package org.dorvorix.core.utils.communicationtile.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.findNavController
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.card.order.fragment.OrderPlasticCardFragmentArgs

class ActionOrderPlasticCard : BaseAction() {

    override fun run() {
        val arguments = OrderPlasticCardFragmentArgs.Builder()
            .setAccountId(accountId!!)
            .build()

        ApplicationWrapper.getApp().currentActivity
            .findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_homeFragment_to_orderPlasticCardFragment, arguments.toBundle())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker first: Creator returns null on 0 and builds a new action otherwise.
        parcel.writeInt(1)
        parcel.writeValue(accountId)
    }


    class Creator : Parcelable.Creator<ActionOrderPlasticCard> {
        override fun createFromParcel(parcel: Parcel) =
            if (parcel.readInt() == 0) null else ActionOrderPlasticCard().apply {
                // The cast to Long? lets a null written by writeValue come back as null rather
                // than fail the cast.
                accountId = parcel.readValue(Long::class.java.classLoader) as Long?
            }

        override fun newArray(size: Int): Array<ActionOrderPlasticCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionOrderPlasticCard> = Creator()
    }
}
