/*
 * Base fragment that shows pages from a SimpleFragmentStateAdapter in a ViewPager2, with a
 * TabLayout titled through a TabLayoutMediator. onViewCreated sets the adapter and attaches the
 * mediator, and onDestroyView undoes both and clears the adapter. Subclasses must therefore supply
 * a fresh viewPagerAdapter before each view is created. renderPages fills the adapter and, only on
 * a fresh creation, picks the starting tab. That tab comes either from the KEY_MOVE_TO_FRAGMENT_ID
 * argument or, when shouldSaveLastTab is true, from the id stored in PreferenceUtil by the
 * page-change callback.
 */
package org.dorvorix.core.clean.base.presentation

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.dorvorix.base.extension.enforceSingleScrollDirection
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.recyclerView
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.dorvorix.core.utils.PreferenceUtil

abstract class TabLayoutFragment : BaseFragment() {
    abstract var viewPagerAdapter: SimpleFragmentStateAdapter?
    private var _tabLayoutMediator: TabLayoutMediator? = null
    /**
     * True only when the view was created without saved state; renderPages reads it once and
     * clears it, so a restored pager keeps its own page.
     */
    private var isFirstTimeCreated: Boolean = false
    open val shouldSaveLastTab: Boolean = false
    /**
     * Derived from the concrete class name, so each tab screen stores its own last tab, e.g.
     * "<SimpleName>:savedFragmentId".
     */
    internal val KEY_SAVED_FRAGMENT_ID: String
        get() = javaClass.simpleName + ":savedFragmentId"

    private val saveFragmentIdPageChangedCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stores the selected page's fragment id, or -1 when there is no adapter, so
                // showSavedTab can reopen it later.
                PreferenceUtil.putIntAsync(
                    KEY_SAVED_FRAGMENT_ID,
                    viewPagerAdapter?.getFragmentId(position) ?: -1
                )
                hideKeyboard()
            }
        }
    }

    @LayoutRes
    override fun layoutId(): Int = R.layout.fragment_tabs

    /**
     * Keeps every page alive (4 pages gives a limit of 4); with 0 pages it falls back to the
     * default, since ViewPager2 rejects a limit below 1 other than that constant.
     */
    open val offscreenPageLimit: Int
        get() = if (pageCount == 0) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else pageCount

    /**
     * Valid only between onViewCreated and onDestroyView; elsewhere the !! throws.
     */
    private val tabLayoutMediator: TabLayoutMediator
        get() = _tabLayoutMediator!!

    val pageCount: Int
        get() = viewPagerAdapter?.itemCount ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isFirstTimeCreated = savedInstanceState == null
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before the mediator attaches, because TabLayoutMediator.attach needs
        // the pager to already have one.
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = viewPagerAdapter
            if (shouldSaveLastTab) {
                registerOnPageChangeCallback(saveFragmentIdPageChangedCallback)
            }

            val pageMargin = context.getDimensionPX(org.dorvorix.core.R.dimen.margin_divider)
            setPageTransformer(MarginPageTransformer(pageMargin))
            recyclerView.enforceSingleScrollDirection()
        }
        _tabLayoutMediator = TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager)
        )
        { tab, position -> viewPagerAdapter?.getTitle(position)?.let { tab.text = getString(it) } }
        tabLayoutMediator.attach()
    }

    /**
     * Runs before super.onDestroyView so requireView still returns the view; after this the
     * fragment holds no adapter until a subclass assigns one.
     */
    override fun onDestroyView() {
        tabLayoutMediator.detach()
        _tabLayoutMediator = null
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = null
        viewPagerAdapter = null
        super.onDestroyView()
    }

    fun setActiveTab(@IdRes fragmentId: Int, smoothScroll: Boolean = true) {
        // A negative position is raised to 0 (e.g. -1 becomes 0), and a null result or missing
        // adapter also selects the first tab.
        viewPagerAdapter?.getFragmentPosition(fragmentId)?.coerceAtLeast(0)?.also {
            setTabAtPosition(it, smoothScroll)
        } ?: setTabAtPosition(0, smoothScroll)
    }


    fun renderPages(factories: List<FragmentFactory>?) {
        viewPagerAdapter?.apply {
            // This is a non-local return from renderPages, so null factories leave the pager
            // untouched, but only when an adapter exists.
            factories ?: return
            fragmentFactories = factories
        }

        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .apply {
                // Set after the factories so pageCount reflects the new list.
                offscreenPageLimit = this@TabLayoutFragment.offscreenPageLimit
            }

        if (isFirstTimeCreated) {
            isFirstTimeCreated = false
            if (shouldSaveLastTab) {
                showSavedTab()
            } else {
                showInitialTab()
            }
        }

        // Runs on every call because the mediator may rebuild tab views after the page list
        // changes.
        updateTabsFont()
    }

    private fun setTabAtPosition(position: Int, smoothScroll: Boolean = true) {
        val viewPager =
            requireView().findViewById<ViewPager2>(org.dorvorix.core.R.id.viewPager)
        // Leaving early avoids re-selecting the current page; an out-of-range position, e.g. 5
        // with 3 pages, jumps to page 0 without smooth scrolling.
        if (position == viewPager.currentItem) return
        val pageCount = pageCount
        if (position < 0 || pageCount <= position) {
            requireView().findViewById<ViewPager2>(org.dorvorix.core.R.id.viewPager)
                .setCurrentItem(0)
        } else {
            requireView().findViewById<ViewPager2>(org.dorvorix.core.R.id.viewPager)
                .setCurrentItem(position, smoothScroll)
        }
    }

    private fun showInitialTab() {
        // With no argument, -1 is passed as the fragment id.
        setActiveTab(arguments?.getInt(KEY_MOVE_TO_FRAGMENT_ID, -1) ?: -1, smoothScroll = false)
    }

    protected fun showSavedTab() {
        setActiveTab(
            PreferenceUtil.getInt(KEY_SAVED_FRAGMENT_ID, -1),
            smoothScroll = false
        )
    }

    /**
     * Assumes the TabLayout's first child is a ViewGroup of tab views, each a ViewGroup; any other
     * layout makes the casts throw. Only TextView children receive the font.
     */
    private fun updateTabsFont() {
        val typeface =
            ResourcesCompat.getFont(requireContext(), R.font.dorvorix_font)
        val tabs =
            (requireView().findViewById<TabLayout>(org.dorvorix.core.R.id.tabLayout).getChildAt(0)) as ViewGroup
        val tabsCount = tabs.childCount
        for (j in 0 until tabsCount) {
            val tabChild = tabs.getChildAt(j) as ViewGroup
            val tabChildCount = tabChild.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = tabChild.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(typeface, Typeface.NORMAL)
                }
            }
        }
    }

    companion object {
        /**
         * Argument key read by showInitialTab to choose the starting tab by fragment id.
         */
        const val KEY_MOVE_TO_FRAGMENT_ID = "moveToFragmentId"
    }
}
