/*
 * Wires the home screen's bottom navigation items, settings icon and alert bell to navigation
 * actions, passing a BlockingStatus level to setNavigation for each. setup must run before any
 * click handler fires: it initialises the parent controller with the fragment's context and
 * NavController, then stores the fragment that toScanQr reads through the homeFragment accessor.
 * onDestroy clears that reference. Scan QR and account settings navigate only inside a
 * verifySecretAnswer callback, while most other routes go through
 * navController.from(R.id.homeFragment).
 */
package org.dorvorix.core.clean.feature.ui.home.navigation

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.base.extension.get
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.navigation.DefaultNavigation
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.home.HomeFragment
import org.dorvorix.core.clean.feature.ui.home.HomeFragmentDirections
import org.dorvorix.core.clean.feature.ui.home.view.AlertBellView
import org.dorvorix.either.Either

interface HomeNavigation : DefaultNavigation {

    fun setup(homeFragment: HomeFragment)

    fun setupAlertBell(alertBell: AlertBellView)

    class Controller : DefaultNavigation.Controller(), HomeNavigation {

        // Holds the fragment only between setup and onDestroy; outside that window the accessor's
        // !! throws a NullPointerException.
        private var _homeFragment: HomeFragment? = null
        internal val homeFragment: HomeFragment
            get() = _homeFragment!!

        // Koin's inject is lazy, so the handler is resolved from the root scope on first access,
        // here only when a permission request fails.
        private val permissionRequestFailureHandler by getKoin().scopeRegistry.rootScope.inject<PermissionRequestFailureHandler>()

        override fun setup(homeFragment: HomeFragment) {
            // The parent is set up first so context and navController are ready before any handler
            // registered below can run.
            super.setup(context = homeFragment.requireContext(), navController = homeFragment.findNavController())
            _homeFragment = homeFragment

            homeFragment.binding.bottomNavigation.apply {
                // The menu lookups are null-safe, so an item absent from the menu is skipped;
                // Topup and settings get HARD blocking, the rest LIGHT.
                menu[R.id.action_request_money]?.setNavigation(BlockingStatus.LIGHT) { toRequestMoney() }
                menu[R.id.action_send_money]?.setNavigation(BlockingStatus.LIGHT) { toSendMoney() }
                menu[R.id.action_scan_qr]?.setNavigation(BlockingStatus.LIGHT) { toScanQr() }
                menu[R.id.action_topup]?.setNavigation(BlockingStatus.HARD) { toTopup() }
                menu[R.id.action_wallet]?.setNavigation(BlockingStatus.LIGHT) { toWallet() }
            }

            // view!! requires setup to be called after the fragment has created its view.
            homeFragment.view!!.findViewById<FrameLayout>(R.id.settingsIconContainer)?.setNavigation(BlockingStatus.HARD) { toAccountSettings() }
        }

        override fun setupAlertBell(alertBell: AlertBellView) = alertBell.setNavigation(common = ::toNotifications)

        override fun onDestroy() {
            // Drops the fragment reference so this controller does not keep it after destruction.
            _homeFragment = null

            super.onDestroy()
        }

        private fun toRequestMoney() = navController.from(R.id.homeFragment) { navigate(R.id.action_homeFragment_to_requestMoneyActivity) }

        private fun toSendMoney() = navController.from(R.id.homeFragment) { navigate(R.id.action_homeFragment_to_sendMoneyActivity) }

        // Asks for the camera permission first; a failed request is reported and treated as not granted
        private fun toScanQr() = homeFragment.lifecycleScope.launch {
            // launchRequest suspends, which is why this runs in the fragment's lifecycleScope and
            // is cancelled along with that lifecycle.
            val granted = when (val result = homeFragment.qrPermissionObserver.launchRequest()) {
                is Either.Left -> {
                    permissionRequestFailureHandler.handle(result.a)

                    false
                }
                is Either.Right -> result.b
            }

            if (granted)
                verifySecretAnswer { navController.from(R.id.homeFragment) { navigate(R.id.action_homeFragment_to_scanQrContainerActivity) } }
        }

        private fun toTopup() {
            val action = HomeFragmentDirections.actionHomeFragmentToTopupFragment()
            navController.from(R.id.homeFragment) {
                navigate(action)
            }
        }

        private fun toWallet() = navController.from(R.id.homeFragment) {
            navigate(R.id.action_homeFragment_to_walletFragment)
        }

        private fun toAccountSettings() = verifySecretAnswer {
            // Unlike the other routes, this one navigates directly, without the
            // from(R.id.homeFragment) wrapper.
            navController.navigate(HomeFragmentDirections.actionHomeFragmentToAccountSettingsHostFragment())
        }
    }
}
