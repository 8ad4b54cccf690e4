package org.dorvorix.core.clean.base.presentation.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Hosts a horizontally scrolling child inside a horizontally paging parent (a ViewPager2): while
 * the child can still scroll in the dragged direction, the parents are kept from taking the
 * gesture; vertical drags and drags past the child's ends go to the parents.
 */
class NestedScrollableHostLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleInterceptTouchEvent(event)
        return super.onInterceptTouchEvent(event)
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        val child = if (childCount > 0) getChildAt(0) else return
        if (!child.canScrollHorizontally(-1) && !child.canScrollHorizontally(1)) return

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialX = event.x
                initialY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - initialX
                val dy = event.y - initialY
                if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                    val childScrolls = dx.absoluteValue > dy.absoluteValue &&
                            child.canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent?.requestDisallowInterceptTouchEvent(childScrolls)
                }
            }
        }
    }
}
