/*
 * Supplies the bank-transfer page of the send-money pager with a fixed title, a fixed fragment id
 * and a fragment chosen from the current user profile.
 */
package org.dorvorix.core.activity.sendmoney.view

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseFragment
import org.dorvorix.core.activity.sendmoney.fragment.SendBankTransferInfoEntryFragment
import org.dorvorix.core.clean.feature.ui.topup.bank.TopupBankNoFddFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class SendBankTransferFragmentFactory : FragmentFactory {

    // For the Tab/title resource id
    @StringRes
    override val title = R.string.bank_transfer
    // For a Fragment unique Id
    @IdRes
    override val fragmentId = R.id.fragment_id_send_bank

    override fun createFragment(arguments: Bundle): DorvoRixBaseFragment {
        val app = ApplicationWrapper.getApp()
        val profileInfoModel = app.profileInfoModel
        // The profile is read from the global app on every call, so the choice follows its current
        // isHasFdd value. True gives the bank-transfer entry form, and false gives the no-FDD
        // top-up screen built with this factory's title string id. The arguments bundle is
        // ignored.
        return if (profileInfoModel.isHasFdd) {
            SendBankTransferInfoEntryFragment()
        } else {
            TopupBankNoFddFragment.newInstance(title)
        }
    }

}
