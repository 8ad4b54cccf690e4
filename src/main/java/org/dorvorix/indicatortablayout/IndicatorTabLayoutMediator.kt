/*
 * Keeps an IndicatorTabLayout in step with a ViewPager2: the tab count follows the pager adapter's
 * item count, and page scrolls and selections move the tab layout's scroll position and selected
 * tab. attach must be called once, after the pager has an adapter. It registers a page-change
 * callback and, when autoRefresh is true, an adapter observer that rebuilds the tabs on every data
 * change. detach unregisters both and clears the shared fields so that attach can run again. The
 * callback holds the tab layout only weakly and tracks the last two scroll states to tell a drag
 * from a direct jump.
 */
package org.dorvorix.indicatortablayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import org.dorvorix.base.extension.not

/**
 * Glue between a [IndicatorTabLayout] and a [ViewPager2]. Usage is simple:
 * ```kotlin
 * IndicatorTabLayoutMediator(tabLayout, viewPager).attach()
 * ```
 */
class IndicatorTabLayoutMediator constructor(
        private val tabLayout: IndicatorTabLayout,
        private val viewPager: ViewPager2,
        private val autoRefresh: Boolean = true
) {

    /**
     * Adapter captured by attach; populateTabsFromPagerAdapter does nothing while it is null, that
     * is before attach or after detach.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    private var attached = false
    private var onPageChangeCallback: TabLayoutOnPageChangeCallback? = null
    private var pagerAdapterObserver: PagerAdapterObserver? = null

    /**
     * Link the TabLayout and the ViewPager together.
     */
    fun attach() {
        // A second attach would register a duplicate callback and observer, so it fails instead.
        if (attached) {
            throw IllegalStateException("IndicatorTabLayoutMediator is already attached")
        }

        adapter = viewPager.adapter
        if (adapter == null) {
            throw IllegalStateException(
                    "IndicatorTabLayoutMediator attached before ViewPager2 has an " + "adapter"
            )
        }

        // Set only after both checks pass, so a failed attach leaves attached false.
        attached = true;

        onPageChangeCallback = TabLayoutOnPageChangeCallback(tabLayout)
        viewPager.registerOnPageChangeCallback(onPageChangeCallback as TabLayoutOnPageChangeCallback)

        // Without autoRefresh, the tab count changes only through explicit calls to
        // populateTabsFromPagerAdapter.
        if (autoRefresh) {
            pagerAdapterObserver = PagerAdapterObserver()
            adapter!!.registerAdapterDataObserver(pagerAdapterObserver!!);
        }

        populateTabsFromPagerAdapter();

        // Snaps the indicator to the current page with zero offset, so it matches the pager before
        // any scroll event arrives.
        tabLayout.setScrollPosition(viewPager.currentItem, 0f)
    }

    /**
     * Unlink the TabLayout and the ViewPager.
     */
    fun detach() {
        // The observer only exists when auto refresh is enabled
        pagerAdapterObserver?.let { adapter!!.unregisterAdapterDataObserver(it) }
        // Both registrations are removed before the fields are cleared, and resetting attached
        // lets attach be called again.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback!!);
        pagerAdapterObserver = null;
        onPageChangeCallback = null;
        adapter = null;
        attached = false;
    }

    /**
     * Populates the tabs from the pager adapter's item count. You only need to call this method if you've configured
     * this instance without auto refresh.
     */
    fun populateTabsFromPagerAdapter() {
        adapter?.apply {
            val adapterCount = itemCount
            // The tab count is taken from the item count even when that count is zero, which
            // leaves no tab to select.
            tabLayout.tabCount = adapterCount
            if (adapterCount > 0) {
                val lastIndex = tabLayout.tabCount - 1
                // Clamps the selection to the last tab; for example, currentItem 5 with 3 items
                // selects tab 2.
                val currentItem = minOf(viewPager.currentItem, lastIndex)
                tabLayout.selectTab(currentItem)
            }
        }
    }

    private class TabLayoutOnPageChangeCallback constructor(tabLayout: IndicatorTabLayout) :
            ViewPager2.OnPageChangeCallback() {

        /**
         * A weak reference, so the registered callback does not keep the tab layout alive; every
         * use checks get() for null.
         */
        private val tabLayoutRef: WeakReference<IndicatorTabLayout> =
                WeakReference(tabLayout)

        /**
         * onPageScrollStateChanged shifts scrollState into previousScrollState before storing the
         * new state, so the two fields always hold the last two states.
         */
        private var previousScrollState: Int = 0
        private var scrollState: Int = 0

        init {
            reset()
        }

        override fun onPageScrollStateChanged(state: Int) {
            previousScrollState = scrollState
            scrollState = state
        }

        override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // IDLE followed directly by SETTLING, with no DRAGGING between them, marks a jump such
            // as setCurrentItem. The flag passed as updateText is not applied to that condition.
            val updateText = not(scrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
            tabLayoutRef.get()?.setScrollPosition(position, positionOffset, updateText)
        }

        override fun onPageSelected(position: Int) {
            tabLayoutRef.get()?.apply {
                // Skips a page that is already selected and any position past the last tab, which
                // can occur when the adapter has more items than tabs, for example without
                // autoRefresh.
                if (selectedTabPosition != position && position < tabCount) {
                    // The indicator moves on selection only when idle or during a jump; during a
                    // drag, the onPageScrolled calls already move it.
                    val updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE
                            || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                            && previousScrollState == ViewPager2.SCROLL_STATE_IDLE)
                    selectTab(position, updateIndicator)
                }
            }
        }

        /**
         * Called from init, so the first SETTLING a new callback sees has previous state IDLE and
         * counts as a jump.
         */
        fun reset() {
            scrollState = ViewPager2.SCROLL_STATE_IDLE
            previousScrollState = scrollState
        }
    }

    /**
     * An inner class, so each adapter event can call the mediator's populateTabsFromPagerAdapter;
     * every override rebuilds the whole tab count and ignores the given range.
     */
    private inner class PagerAdapterObserver internal constructor() : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?
        ) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            populateTabsFromPagerAdapter()
        }
    }

}
