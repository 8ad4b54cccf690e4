/*
 * Sends the transactions list's banner to its target: reads a deep link string resource, parses it
 * into a Uri and navigates to it.
 */
package org.dorvorix.playitcard.ui.transaction.navigation

import android.net.Uri
import androidx.navigation.fragment.findNavController
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsFragment
import org.dorvorix.core.clean.feature.ui.transaction.list.navigation.BannerNavigation
import org.dorvorix.playitcard.R

class PlayItBannerNavigation : BannerNavigation {

    override fun navigate(fragment: TransactionsFragment) {
        val deepLink = fragment.requireContext().getString(R.string.deep_link_pls)
        val uri = Uri.parse(deepLink)
        // requireContext throws if the fragment is not attached; the Uri is navigated inside the
        // block given to `to` with plsNavigationFragment.
        fragment.findNavController().to(R.id.plsNavigationFragment) {
            navigate(uri)
        }
    }
}
