/*
 * Hosts the wallet screen: a container activity that creates a new WalletFragment as its content
 * and reports itself as not restricted.
 */
package org.dorvorix.core.clean.feature.ui.wallet

import android.content.Context
import android.content.Intent

import org.dorvorix.core.clean.base.presentation.ContainerActivity

class WalletContainerActivity : ContainerActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun callingIntent(context: Context) =
            Intent(context, WalletContainerActivity::class.java)
    }

    override fun initFragment(): WalletFragment = WalletFragment.newInstance()

    override fun isRestrictedScreen() = false
}
