/*
 * Shows top-up payment pages as tabs in a ViewPager2 and keeps the selected tab in sync with a
 * TopupViewModel. The view model is resolved through Koin and owned by the topup destination's
 * back stack entry, so its state, including the current tab id, outlives this fragment's view.
 * Observers are registered in onCreateView. The page adapter is created in onViewCreated. A
 * page-change callback then writes each selected page's fragment id into the view model, and the
 * currentTabFragmentId observer moves the tab to match.
 */
package org.dorvorix.core.clean.feature.ui.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import kotlin.LazyThreadSafetyMode
import org.dorvorix.base.extension.koin.getKoin as getNavGraphKoin
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.TabLayoutFragment
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier

class TopupFragment : TabLayoutFragment() {
    override val shouldSaveLastTab: Boolean = true
    override var viewPagerAdapter: SimpleFragmentStateAdapter? = null
    private val args: TopupFragmentArgs by navArgs()

    // View model shared through the top-up navigation graph's back stack entry scope
    private val viewModel: TopupViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The Koin scope is keyed by the topup back stack entry's scope id, so each lookup from
        // the same entry gets the same scope; linking this fragment's scope lets it resolve
        // definitions from that shared scope.
        val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.topupFragment)
        val scope = getNavGraphKoin().getOrCreateScope(backStackEntry.getScopeId(), TypeQualifier(this::class))
        val fragmentScope = this.scope
        fragmentScope.linkTo(scope)
        fragmentScope.getViewModel(
            null,
            null,
            { arguments ?: Bundle.EMPTY },
            {
                // Using the back stack entry as owner ties the view model's lifetime to that
                // entry, not to this fragment.
                val ownerEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.topupFragment)
                ViewModelOwner.from(ownerEntry, ownerEntry)
            },
            TopupViewModel::class,
            { parametersOf(args) }
        )
    }

    private val postPageFragmentIdToViewModel by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Converts the page position to a fragment id, or to -1 when there is no adapter
                // or no id.
                viewModel.currentTabFragmentId.value = viewPagerAdapter?.getFragmentId(position) ?: -1
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(viewModel) {
            observe(loading, ::handleLoading)
            observe(failure, ::handleFailure)
            observe(event, ::handleEvent)
            observe(paymentFragmentFactories) {
                renderPages(it)
                // An id of -1 means no tab was requested; otherwise the requested tab is selected
                // once the pages have been rendered.
                if (viewModel.args.tabFragmentId != -1) {
                    setActiveTab(viewModel.args.tabFragmentId)
                }
            }
            observe(currentTabFragmentId) {
                // A null id is passed on as -1.
                setActiveTab(it ?: -1)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is assigned before the base class's onViewCreated runs, so it is already set
        // there.
        viewPagerAdapter = SimpleFragmentStateAdapter(this)
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .registerOnPageChangeCallback(postPageFragmentIdToViewModel)
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView while requireView still returns the view, so the
        // callback is not left registered on a pager that is being destroyed.
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .unregisterOnPageChangeCallback(postPageFragmentIdToViewModel)
        super.onDestroyView()
    }

}
