/*
 * Supplies the quick-pay top-up tab, titled with its header string and identified by its own id;
 * every createFragment call returns a new quick-pay fragment through its newInstance factory.
 */
package org.dorvorix.core.clean.feature.ui.topup.factory

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.quickpay.QuickPayFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

class TopupQuickPayFragmentFactory : FragmentFactory {

    override val title: Int
        @StringRes get() = R.string.bacca_ecard_header
    override val fragmentId: Int
        @IdRes get() = R.id.fragment_id_topup_quick_pay

    override fun createFragment(arguments: Bundle): Fragment = QuickPayFragment.newInstance()
}
