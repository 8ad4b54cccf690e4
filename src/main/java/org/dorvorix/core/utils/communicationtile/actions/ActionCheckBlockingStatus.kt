/*
 * Gates a wrapped action behind the blocking status: run hands the account id on, then runs the
 * wrapped action only when the status is NONE and shows the block popup otherwise. Only the
 * wrapped action is parceled, so a rebuilt instance has no account id of its own.
 */
package org.dorvorix.core.utils.communicationtile.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.BlockingStatusDelegate
import org.dorvorix.core.views.popup.PopupManager

class ActionCheckBlockingStatus(private val nextAction: BaseAction) : BaseAction() {

    /**
     * Read at run time; a null value, before the LiveData holds one, falls into the popup branch
     * like any non-NONE status.
     */
    val blockingStatus: LiveData<BlockingStatus> by lazy {
        BlockingStatusDelegate.getValue(this, ::blockingStatus)
    }

    override fun run() {
        // The account id, when set, is forwarded first so the wrapped action has it if the NONE
        // branch runs it.
        accountId?.let { nextAction.setAccountId(it) }

        when (blockingStatus.value) {
            BlockingStatus.NONE -> nextAction.run()
            else -> PopupManager.showBlockFunctionalityPopup()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nextAction, flags)
    }


    class Creator : Parcelable.Creator<ActionCheckBlockingStatus> {
        override fun createFromParcel(parcel: Parcel) =
            ActionCheckBlockingStatus(parcel.readParcelable(ActionCheckBlockingStatus::class.java.classLoader)!!)


        override fun newArray(size: Int): Array<ActionCheckBlockingStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionCheckBlockingStatus> = Creator()
    }
}
