/*
 * Provides a base activity that shows fragment pages in a ViewPager2 with a TabLayout above it.
 * onCreate inflates the layout and calls initViews, which wires the adapter, page margin and
 * TabLayoutMediator. Subclasses then call renderPages to supply fragment factories. On a fresh
 * creation only, renderPages picks the starting tab, either from an intent extra or from a
 * fragment id saved in preferences. The mediator is created in initViews and torn down in
 * onDestroy, so it is only valid between the two.
 */
package org.dorvorix.core.activity.base

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.dorvorix.base.extension.dpToPixels
import org.dorvorix.base.extension.getDimension
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.dorvorix.core.utils.PreferenceUtil

abstract class BaseTabLayoutActivity : BaseToolbarActivity() {
    abstract var viewPagerAdapter: SimpleFragmentStateAdapter?
    open val shouldSaveLastTab = false
    /**
     * Keeps every page alive. For example, 3 pages give a limit of 3. With no pages the value is
     * -1, the ViewPager2 default setting.
     */
    open val offscreenPageLimit: Int
        get() = if (pageCount == 0) -1 else pageCount

    private var _tabLayoutMediator: TabLayoutMediator? = null
    val pageCount: Int
        get() = viewPagerAdapter?.itemCount ?: 0
    /**
     * The key includes the concrete subclass name, so each tab activity saves its last tab
     * separately.
     */
    private val KEY_SAVED_FRAGMENT_ID: String
        get() = "${this::class.java.simpleName}:savedFragmentId"
    open val layoutId = R.layout.fragment_tabs
    private var firstTimeCreated = false

    /**
     * Throws if read before initViews has assigned the mediator or after onDestroy has cleared it.
     */
    private val tabLayoutMediator get() = _tabLayoutMediator!!
    /**
     * Lazy, so one callback instance is registered. It stores the selected page's fragment id, or
     * -1 when there is no adapter.
     */
    private val saveFragmentIdPageChangedCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                PreferenceUtil.putIntAsync(
                    KEY_SAVED_FRAGMENT_ID,
                    viewPagerAdapter?.getFragmentId(position) ?: -1
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initViews()
        // Set after initViews and read later by renderPages. It is false after a state restore, so
        // the restored page is not overridden.
        firstTimeCreated = savedInstanceState == null
    }

    /**
     * The mediator is detached and the adapter dropped before super.onDestroy, so neither keeps a
     * reference to this activity.
     */
    override fun onDestroy() {
        tabLayoutMediator.detach()
        _tabLayoutMediator = null
        findViewById<ViewPager2>(R.id.viewPager)?.adapter = null
        viewPagerAdapter = null
        super.onDestroy()
    }

    override fun finish() {
        // Each fragment is removed in its own transaction before the activity finishes.
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            supportFragmentManager.beginTransaction().remove(f).commit()
        }
        super.finish()
    }

    @Throws(ClassNotFoundException::class)
    fun restartActivity() {
        // Starts a new instance of the same concrete class by its runtime name, then finishes this
        // one.
        startActivity(Intent(this, Class.forName(javaClass.name)))
        finish()
    }

    fun setActiveTab(fragmentId: Int, smoothScroll: Boolean = true) {
        // A negative position from the adapter becomes 0, and a missing adapter also yields 0, so
        // the first tab is the fallback.
        val position =
            viewPagerAdapter?.getFragmentPosition(fragmentId)?.coerceAtLeast(0) ?: 0
        setTabAtPosition(position, smoothScroll)
    }

    fun renderPages(factories: List<FragmentFactory>?) {
        // With an adapter present, a null list ends the call with nothing changed. Without an
        // adapter, the page limit and tab selection still run.
        if (viewPagerAdapter != null) {
            factories ?: return
            viewPagerAdapter?.fragmentFactories = factories
        }

        findViewById<ViewPager2>(R.id.viewPager)?.offscreenPageLimit = offscreenPageLimit

        // The flag is cleared first, so the starting tab is chosen only on the first renderPages
        // call.
        if (firstTimeCreated) {
            firstTimeCreated = false
            if (shouldSaveLastTab) {
                showSavedTab()
            } else {
                showInitialTab()
            }
        }
        updateTabsFont()
    }

    private fun setTabAtPosition(position: Int, smoothScroll: Boolean = true) {
        // When the page is already current, nothing happens. An in-range position scrolls to that
        // page, and anything else resets to page 0. For example, position 5 with 3 pages shows
        // page 0.
        when {
            findViewById<ViewPager2>(R.id.viewPager)?.currentItem == position -> return
            position in 0 until pageCount -> {
                findViewById<ViewPager2>(R.id.viewPager)
                    ?.setCurrentItem(position, smoothScroll)
            }
            else -> findViewById<ViewPager2>(R.id.viewPager)?.currentItem = 0
        }
    }

    /**
     * Without the extra, -1 is passed. The jump is not smooth, so the first screen appears without
     * animation.
     */
    private fun showInitialTab() =
        setActiveTab(intent?.extras?.getInt(KEY_MOVE_TO_FRAGMENT_ID, -1) ?: -1, false)

    private fun showSavedTab() =
        setActiveTab(PreferenceUtil.getInt(KEY_SAVED_FRAGMENT_ID, -1), false)

    private fun initViews() {
        // If the layout has no viewPager, nothing is wired and the mediator stays unset.
        val viewPager = findViewById<ViewPager2>(R.id.viewPager) ?: return
        viewPager.apply {
            adapter = viewPagerAdapter
            if (shouldSaveLastTab) registerOnPageChangeCallback(saveFragmentIdPageChangedCallback)
            setPageTransformer(
                MarginPageTransformer(
                    this@BaseTabLayoutActivity.dpToPixels(
                        this@BaseTabLayoutActivity.getDimension(R.dimen.margin_divider)
                    )
                )
            )
        }

        // Each tab's text is a string resource that the adapter returns for that position.
        _tabLayoutMediator =
            TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager)) { tab, position ->
                viewPagerAdapter?.let {
                    tab.text = getString(it.getTitle(position))
                }
            }.also { it.attach() }
    }

    private fun updateTabsFont() {
        val typeface = ResourcesCompat.getFont(this, R.font.dorvorix_font)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab.
        // Every TextView inside each tab gets the font.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        tabStrip.forEach { tab ->
            with(tab as ViewGroup) {
                forEach {
                    if (it is TextView) {
                        it.setTypeface(typeface, Typeface.NORMAL)
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_MOVE_TO_FRAGMENT_ID = "moveToFragmentId"
    }
}
