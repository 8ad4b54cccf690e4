/*
 * Supplies the third-party card top-up tab: its title string resource, the id that identifies the
 * tab, and a builder that returns a fresh card fragment on every call.
 */
package org.dorvorix.core.clean.feature.ui.topup.factory

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.card.TopupCardFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class TopupCardFragmentFactory : FragmentFactory {

    override val title: Int
        @StringRes get() = R.string.third_party_card
    override val fragmentId: Int
        @IdRes get() = R.id.fragment_id_topup_card

    override fun createFragment(arguments: Bundle): Fragment = TopupCardFragment()
}
