/*
 * A LinearLayout whose children act as tabs. It keeps one selected index and marks only the child
 * at that index as selected. Setting selectedTabPosition goes through onTabSelected, and
 * updateSelectedTab reapplies the stored index, for example after children change.
 */
package org.dorvorix.indicatortablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import org.dorvorix.base.extension.scale

class IndicatorTabStrip @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context,attrs,defStyleAttr) {

    private var _selectedTabPosition = 0
    var selectedTabPosition: Int
        get() = _selectedTabPosition
        set(value) {
            onTabSelected(value)
        }

    init {
        setWillNotDraw(false);
        id = R.id.homeTabStrip
        for (i in 0 until childCount) {
            getChildAt(i).scale(0f)
        }
    }

    fun onTabSelected(position: Int) {
        // Out-of-range positions are stored as given, and then no child ends up selected.
        _selectedTabPosition = position
        for (i in 0 until childCount) {
            get(i)?.isSelected = i == position
        }
    }

    fun updateSelectedTab() = onTabSelected(selectedTabPosition)

    operator fun get(position: Int) : View? = getChildAt(position)
}
