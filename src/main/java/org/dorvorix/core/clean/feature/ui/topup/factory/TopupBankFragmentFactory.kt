/*
 * Supplies the bank top-up tab: its title string resource, the id that identifies the tab, and a
 * builder that creates the bank fragment from the application's profile info model.
 */
package org.dorvorix.core.clean.feature.ui.topup.factory

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.bank.TopupBankFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class TopupBankFragmentFactory : FragmentFactory {

    override val title: Int
        @StringRes get() = R.string.bank
    override val fragmentId: Int
        @IdRes get() = R.id.fragment_id_topup_bank

    override fun createFragment(arguments: Bundle): Fragment {
        // Read from the app-wide instance on every call, so each new fragment gets the model as it
        // is at creation time.
        val model = ApplicationWrapper.getApp().profileInfoModel
        return TopupBankFragment.newInstance(model)
    }
}
