/*
 * Supplies the account settings tab for a view-pager host: a string-resource title, a fragment id,
 * and a new AccountSettingsFragment that receives the given arguments bundle.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class AccountSettingsFragmentFactory : FragmentFactory {
    override val title = R.string.account
    override val fragmentId: Int = R.id.fragment_id_account_settings

    override fun createFragment(arguments: Bundle): Fragment = AccountSettingsFragment().apply {
        this.arguments = arguments
    }
}
