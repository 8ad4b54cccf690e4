/*
 * Shows a row of dot tabs inside a horizontally scrolling view and keeps the selected tab in the
 * horizontal centre. Setting tabCount rebuilds the tab views through the tab provider and adds
 * them to an IndicatorTabStrip, which tracks the selected position. selectTab jumps straight to a
 * tab, while setScrollPosition follows a fractional pager offset. Both tell the strip about the
 * selection, resize tabs by their distance from the selected one when a visible-tab limit is set,
 * and then scroll. onSizeChanged pads both ends by about half the view width so that the first and
 * last tabs can also reach the centre.
 */
package org.dorvorix.indicatortablayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt
import org.dorvorix.base.extension.excludingInterval
import org.dorvorix.base.extension.getStart
import org.dorvorix.base.extension.marginEnd
import org.dorvorix.base.extension.marginHorizontally
import org.dorvorix.base.extension.marginStart
import org.dorvorix.base.extension.scale

class IndicatorTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Supplies one view per tab. The layout only uses the inner dot provider, which is created
     * once in init.
     */
    interface TabProvider {
        fun createTabView(container: ViewGroup): View
    }

    private inner class DotsTabProvider : TabProvider {

        /**
         * Each dot takes tabDrawable as it is when the tab is created, so a changed tabDrawable
         * only appears on tabs built by the next tabCount assignment.
         */
        override fun createTabView(container: ViewGroup): View =
            ImageView(container.context).apply {
                setImageDrawable(
                    resources.getDrawable(
                        this@IndicatorTabLayout.tabDrawable,
                        context.theme
                    )
                )
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // Resolves the theme's selectable background so each dot gets the platform touch
                // feedback, then uses the resolved resource id as its background.
                val outValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    outValue,
                    true
                )
                setBackgroundResource(outValue.resourceId)
                setPadding(
                    this@IndicatorTabLayout.tabViewHorizontalPadding,
                    0,
                    this@IndicatorTabLayout.tabViewHorizontalPadding,
                    0
                )
            }
    }

    companion object {
        private const val TAG = "IndicatorTabLayout"
        /**
         * This value is in dp, and init multiplies it by the display density, for example 16 × 2.0
         * = 32 px.
         */
        private const val DEFAULT_TAB_VIEW_HORIZONTAL_PADDING = 16
        private const val DEFAULT_MAX_VISIBLE_TAB_COUNT = -1
    }

    /**
     * Half of maxVisibleTabsCount, so 5 visible tabs give 2.5. Its square, 6.25, becomes
     * shiftCoefficient, the divisor in calculateScaleFactors.
     */
    private val maxTabShift: Float
    private val shiftCoefficient: Float
    private var tabViewHorizontalPadding: Int = 0
    private val tabStrip: IndicatorTabStrip
    private val tabProvider: TabProvider
    private val maxVisibleTabsCount: Int
    var tabCount: Int
        get() = tabStrip.childCount
        set(count) {
            // Every tab view is replaced, even when the new count equals the old one.
            removeAllTabs()
            // Add tabs.
            for (i in 0 until count) {
                addNewTab()
            }
            tabStrip.updateSelectedTab()
            if (count > 0) {
                // Pins the strip's minimum width to its measured width. This happens at once if a
                // finished layout is current; otherwise a one-shot listener does it after the next
                // layout and unregisters itself first.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    tabStrip.minimumWidth = tabStrip.measuredWidth
                } else {
                    addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            tabStrip.minimumWidth = tabStrip.measuredWidth
                        }
                    })
                }
            }
        }
    var selectedTabPosition: Int
        get() {
            return tabStrip.selectedTabPosition
        }
        set(position) {
            tabStrip.selectedTabPosition = position
        }
    /**
     * When false, the listener consumes every touch without passing it on, so the user can neither
     * scroll nor tap. When true, events go to the scroll view's normal touch handling.
     */
    var isTouchable: Boolean = false
        set(isTouchable) {
            field = isTouchable
            setOnTouchListener {
                _, event ->
                return@setOnTouchListener if (isTouchable) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }
            setClickable(isTouchable)
            setFocusable(isTouchable)
        }

    @DrawableRes
    var tabDrawable: Int = 0

    /**
     * Attributes are read before the strip and provider are created, because the provider reads
     * tabDrawable and tabViewHorizontalPadding whenever it builds a tab.
     */
    init {
        isHorizontalScrollBarEnabled = false
        val density = resources.displayMetrics.density
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.IndicatorTabLayout,
            defStyleAttr,
            0
        )
        tabViewHorizontalPadding = typedArray.getDimensionPixelSize(
            R.styleable.IndicatorTabLayout_tabHorizontalPadding,
            (DEFAULT_TAB_VIEW_HORIZONTAL_PADDING * density).toInt()
        )
        maxVisibleTabsCount = typedArray.getInteger(
            R.styleable.IndicatorTabLayout_maxVisibleTabsCount,
            DEFAULT_MAX_VISIBLE_TAB_COUNT
        )
        tabDrawable = typedArray.getResourceId(
            R.styleable.IndicatorTabLayout_tabDrawable,
            R.drawable.selector_dot
        )
        // Assigning through the setter here installs the touch listener during construction.
        isTouchable = typedArray.getBoolean(R.styleable.IndicatorTabLayout_touchable, false)
        typedArray.recycle()
        maxTabShift = maxVisibleTabsCount.div(2f)
        shiftCoefficient = maxTabShift * maxTabShift
        tabStrip = IndicatorTabStrip(context, attrs)
        isFillViewport = false
        addView(tabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        tabProvider = (DotsTabProvider())
    }

    /**
     * Pads each end so the scroll range lets the outer tabs reach the centre. For w = 1000 and a
     * 40 px first tab with no margin, startOffset = (1000 − 40) / 2 = 480. Setting clipToPadding
     * to false lets tabs draw inside that padding.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (tabCount > 0) {
            val firstTab = tabStrip.getChildAt(0)
            val lastTab = tabStrip.getChildAt(tabCount - 1)
            val startOffset = (w - (firstTab?.measuredWidth ?: 0)) / 2 -
                    (firstTab?.marginStart ?: 0)
            val endOffset = (w - (lastTab?.measuredWidth ?: 0)) / 2 -
                    (lastTab?.marginEnd ?: 0)
            tabStrip.minimumWidth = tabStrip.measuredWidth
            ViewCompat.setPaddingRelative(
                this,
                startOffset,
                paddingTop,
                endOffset,
                paddingBottom
            )
            clipToPadding = false
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setScrollPosition(
        position: Int,
        positionOffset: Float,
        updateSelectedTabIndicatorPosition: Boolean = true
    ) {
        val roundedScrollPosition = position
        // Positions outside 0 until tabCount are ignored, with no selection change, no scaling and
        // no scroll.
        if (tabCount == 0 || roundedScrollPosition < 0 || roundedScrollPosition >= tabCount) {
            return
        }
        if (updateSelectedTabIndicatorPosition) {
            tabStrip.onTabSelected(position)
        }
        // The tabs left and right of position + 1 are scaled as two separate runs. An offset of 0
        // gives the sizes centred on position, and an offset of 1 gives the sizes centred on the
        // next tab.
        if (maxVisibleTabsCount > -1) {
            animateLeftTabs(position + 1, positionOffset, shiftCoefficient)
            animateRightTabs(position + 1, 1f - positionOffset, shiftCoefficient)
        }
        scrollToTab(position, positionOffset)
    }

    fun selectTab(position: Int, updateIndicatorPosition: Boolean = true) {
        // Scaling only applies when a visible-tab limit is set. With the default of -1, this call
        // only moves the indicator and the scroll.
        if (updateIndicatorPosition) {
            tabStrip.onTabSelected(position)
        }
        if (maxVisibleTabsCount > -1) {
            val scales = calculateScaleFactors(0, tabCount - 1, position, shiftCoefficient)
            applyScale(0, tabCount, 1f, { scales[it] })
        }
        scrollToTab(position, 0f)
    }

    private fun removeAllTabs() {
        tabStrip.removeAllViews()
    }

    private fun addNewTab() {
        val tabView = tabProvider.createTabView(tabStrip) ?: return
        tabStrip.addView(tabView)
        tabStrip.visibility = if (tabCount > 1) VISIBLE else GONE
    }

    /**
     * Scrolls so that the point positionOffset of the way from this tab toward the next one sits
     * where onSizeChanged's start padding puts the centre.
     */
    private fun scrollToTab(tabIndex: Int, positionOffset: Float) {
        if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
            return
        }
        val selectedTab = tabStrip.get(tabIndex) ?: return

        // By default the shift covers the whole selected tab width plus both its margins for each
        // unit of offset.
        var extraOffset =
                (positionOffset * (selectedTab.width + selectedTab.marginHorizontally)).toInt()
        // For offsets in the range that excludingInterval builds from 0 and 1, the shift instead
        // spans half of each neighbouring tab plus margins. If there is no next tab, the method
        // returns without scrolling.
        if (positionOffset in (0f excludingInterval 1f)) {
            val nextTab = tabStrip.get(tabIndex + 1) ?: return
            val selectedHalfWidth = selectedTab.width / 2 + selectedTab.marginEnd
            val nextHalfWidth = nextTab.width / 2 + selectedTab.marginStart
            extraOffset = (positionOffset * (selectedHalfWidth + nextHalfWidth)).roundToInt()
        }
        // With tabs of equal width the correction term is zero, so left is the selected tab's
        // start minus its start margin.
        val firstTab = tabStrip.get(0) ?: return
        val firstTabHalfWidth = firstTab.width + firstTab.marginStart
        val selectedTabHalfWidth = selectedTab.width + selectedTab.marginStart
        val left = selectedTab.getStart() - selectedTab.marginStart +
                extraOffset - (firstTabHalfWidth - selectedTabHalfWidth) / 2
        scrollTo(left, 0)
    }

    /**
     * Example: with a divisor of 6.25, position 2 and offset 0.5, tab 1 gets 0.84 − (0.84 − 0.36)
     * × 0.5 = 0.6, halfway between its size at distance 1 and its size at distance 2.
     */
    private fun animateLeftTabs(
        position: Int,
        fraction: Float,
        shiftCoefficient: Float
    ) {
        val scales: List<Float> = calculateScaleFactors(
            0, position, position, shiftCoefficient
        )
        applyScale(
            0,
            position,
            fraction,
            { scales[it + 1] - scales[it] }
        ) { scales[it + 1] }
    }

    /**
     * Mirrors animateLeftTabs for tabs from position onward. The scales list holds one more entry
     * than the number of tabs, so each tab can read the factor one step further from the pivot.
     */
    private fun animateRightTabs(
        position: Int,
        fraction: Float,
        shiftCoefficient: Float
    ) {
        val scales: List<Float> = calculateScaleFactors(
            position, tabCount, position, shiftCoefficient
        )
        applyScale(
            position,
            tabCount,
            fraction,
            { scales[it - position] - scales[it - position + 1] }
        ) { scales[it - position] }
    }

    /**
     * Sets each tab in [left, right) to initialScale − calculateScale × fraction. With the default
     * initialScale, which is twice calculateScale, and a fraction of 1, a tab gets exactly
     * calculateScale, and selectTab relies on this.
     */
    private fun applyScale(
        left: Int,
        right: Int,
        fraction: Float,
        calculateScale: (Int) -> Float,
        initialScale: (Int) -> Float = { calculateScale(it) * 2 }
    ) {
        for (i in left until right) {
            val view = tabStrip.get(i)
            val scale = initialScale(i) - calculateScale(i) * fraction
            view?.scale(scale)
        }
    }

    /**
     * Returns one factor per index in left..right inclusive. The factor is 1 at the pivot and
     * falls with the square of the distance, never going below 0. With a divisor of 6.25,
     * distances 1, 2 and 3 give 0.84, 0.36 and 0.
     */
    private fun calculateScaleFactors(
        left: Int,
        right: Int,
        pivot: Int,
        shiftCoefficient: Float
    ): List<Float> {
        val scalingList = mutableListOf<Float>()
        for (i in left..right) {
            // The squared distance is computed as an Int and is then divided by the Float
            // coefficient.
            val round: Float = 1.0f - (i - pivot) * (i - pivot) / shiftCoefficient
            scalingList.add(round.coerceAtLeast(0f))
        }
        return scalingList
    }
}
