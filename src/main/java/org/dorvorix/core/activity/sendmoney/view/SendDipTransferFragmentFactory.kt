/*
 * Supplies the dip-transfer page of the send-money pager with a fixed title string, a fixed
 * fragment id and a new entry fragment.
 */
package org.dorvorix.core.activity.sendmoney.view

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import org.dorvorix.core.R
import org.dorvorix.core.activity.sendmoney.fragment.SendDipTransferInfoEntryFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class SendDipTransferFragmentFactory : FragmentFactory {

    // For the Tab/title resource id
    @StringRes
    override val title = R.string.dip_transfer
    // For a Fragment unique Id
    @IdRes
    override val fragmentId = R.id.fragment_id_send_dip

    /**
     * Ignores the arguments bundle and creates a new fragment on each call. The return type is
     * narrowed to the concrete fragment class.
     */
    override fun createFragment(arguments: Bundle): SendDipTransferInfoEntryFragment {
        return SendDipTransferInfoEntryFragment()
    }
}
