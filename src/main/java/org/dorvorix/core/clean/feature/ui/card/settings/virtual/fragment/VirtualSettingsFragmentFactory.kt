/*
 * Supplies the view pager with the virtual card settings page, giving its title string, its id and
 * a fragment built from the given arguments.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.virtual.fragment

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class VirtualSettingsFragmentFactory : FragmentFactory {

    @StringRes
    override val title = R.string.virtual

    @IdRes
    override val fragmentId = R.id.fragment_id_virtual_settings

    /**
     * Each call creates a new fragment that takes the caller's Bundle as its arguments.
     */
    override fun createFragment(arguments: Bundle): Fragment = VirtualSettingsFragment().apply {
        this.arguments = arguments
    }
}
