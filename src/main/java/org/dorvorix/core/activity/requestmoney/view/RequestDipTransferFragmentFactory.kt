/*
 * Supplies one view-pager tab for requesting a DIP transfer: the tab's title and fragment id
 * resources, and a fresh info-entry fragment on every call.
 */
package org.dorvorix.core.activity.requestmoney.view

import android.os.Bundle
import org.dorvorix.core.R
import org.dorvorix.core.activity.requestmoney.fragment.RequestDipTransferInfoEntryFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class RequestDipTransferFragmentFactory : FragmentFactory {
    override val title: Int
        get() = R.string.dip_transfer

    override val fragmentId: Int
        get() = R.id.fragment_id_request_dip

    /**
     * The given arguments bundle is not passed to the fragment.
     */
    override fun createFragment(arguments: Bundle): RequestDipTransferInfoEntryFragment {
        return RequestDipTransferInfoEntryFragment()
    }
}
