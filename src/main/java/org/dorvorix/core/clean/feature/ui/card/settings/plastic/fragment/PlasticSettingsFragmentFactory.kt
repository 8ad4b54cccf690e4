/*
 * Implements FragmentFactory for the plastic settings page: a title string resource, a fragment id
 * resource, and a new PlasticSettingsFragment on each call.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.plastic.fragment

import android.os.Bundle

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class PlasticSettingsFragmentFactory : FragmentFactory {

    override val title = R.string.plastic

    override val fragmentId = R.id.fragment_id_plastic_settings

    override fun createFragment(arguments: Bundle) : PlasticSettingsFragment {
        return PlasticSettingsFragment().apply { this.arguments = arguments }
    }
}
