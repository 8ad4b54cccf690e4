/*
 * Extends the base main-navigation controller by wiring one more menu entry after the base setup.
 * The mi_pls item is tagged with BlockingStatus.HARD and opens the pls navigation fragment through
 * a deep link read from string resources.
 */
package org.dorvorix.playitcard.ui.main.navigation

import android.net.Uri
import org.dorvorix.base.extension.get
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.clean.feature.ui.main.navigation.MainNavigation
import org.dorvorix.playitcard.R

class PlayItMainNavigationController(
    analytics: AnalyticsFacade,
) : MainNavigation.Controller(analytics) {

    override fun setup(mainActivity: MainActivity) {
        // The base setup runs first, and the ?. below skips the wiring if the menu has no mi_pls
        // item.
        super.setup(mainActivity)

        mainActivity.binding.navigationView.menu.apply {
            get(R.id.mi_pls)?.setNavigation(BlockingStatus.HARD) { toPls() }
        }
    }

    /**
     * Hands the to extension both the target destination id and a fallback lambda that navigates
     * by the deep-link URI.
     */
    private fun toPls() = navController
        .to(destinationId = R.id.plsNavigationFragment) { navigate(Uri.parse(mainActivity.getString(R.string.deep_link_pls))) }

}
