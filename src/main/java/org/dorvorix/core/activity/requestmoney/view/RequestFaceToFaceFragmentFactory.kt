/*
 * Supplies one view-pager tab for requesting a face-to-face transfer: the tab's title and fragment
 * id resources, and a fresh info-entry fragment on every call.
 */
package org.dorvorix.core.activity.requestmoney.view

import android.os.Bundle
import org.dorvorix.core.R
import org.dorvorix.core.activity.requestmoney.fragment.RequestF2FTransferInfoEntryFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class RequestFaceToFaceFragmentFactory : FragmentFactory {
    override val title: Int
        get() = R.string.f2f_tab

    override val fragmentId: Int
        get() = R.id.fragment_id_request_f2f

    /**
     * The given arguments bundle is not passed to the fragment.
     */
    override fun createFragment(arguments: Bundle): RequestF2FTransferInfoEntryFragment {
        return RequestF2FTransferInfoEntryFragment()
    }
}
