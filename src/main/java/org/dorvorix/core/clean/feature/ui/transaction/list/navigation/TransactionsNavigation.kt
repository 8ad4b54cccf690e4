/*
 * Wires click handling for the transactions screen: tiles and banners get BlockingStatus.HARD,
 * transaction rows get BlockingStatus.NONE, and the account container leads to account settings.
 * setup must run first, since it hands the fragment's context and nav controller to the base
 * controller, and the account settings route then navigates through that base controller's
 * navController.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.navigation

import android.view.View

import androidx.navigation.fragment.findNavController

import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.navigation.DefaultNavigation
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.home.HomeFragmentDirections
import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsFragment

interface TransactionsNavigation : DefaultNavigation {
    fun setup(fragment: TransactionsFragment)
    fun setupTileNavigation(view: View, navigate: () -> Unit)
    fun setupBannerNavigation(view: View, navigate: () -> Unit)
    fun setupTransactionNavigation(view: View, navigate: () -> Unit)

    /**
     * The three view setup methods only attach the given callback through setNavigation, so the
     * caller decides where each click goes.
     */
    class Controller : DefaultNavigation.Controller(), TransactionsNavigation {
        override fun setup(fragment: TransactionsFragment) {
            super.setup(fragment.requireContext(), fragment.findNavController())
            // The account container uses the same HARD status as tiles and banners, but its click
            // goes through toAccountSettings instead of a caller-supplied lambda.
            fragment.binding.accountContainer.setNavigation(BlockingStatus.HARD) { toAccountSettings() }
        }

        override fun setupTileNavigation(view: View, navigate: () -> Unit) {
            view.setNavigation(BlockingStatus.HARD) { navigate() }
        }

        override fun setupBannerNavigation(view: View, navigate: () -> Unit) {
            view.setNavigation(BlockingStatus.HARD) { navigate() }
        }

        override fun setupTransactionNavigation(view: View, navigate: () -> Unit) {
            view.setNavigation(BlockingStatus.NONE) { navigate() }
        }

        // Account settings open only after the secret answer is verified
        private fun toAccountSettings() {
            verifySecretAnswer {
                navController.navigate(
                    HomeFragmentDirections.actionHomeFragmentToAccountSettingsHostFragment()
                )
            }
        }
    }
}
