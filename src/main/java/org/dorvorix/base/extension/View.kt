/*
 * Extensions that read and write a view's margins, compound drawables, visibility, padding and
 * window-inset padding. The margin getters return 0 when the view has no MarginLayoutParams. The
 * setters build MarginLayoutParams when needed and assign them back. The system-padding helpers go
 * through doOnApplyWindowInsets, which records the view's padding once, installs an insets
 * listener and asks for insets now or once the view is attached. measureDimensions measures and
 * lays out a view against the display size instead of a real parent pass.
 */
package org.dorvorix.base.extension

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.navigation.NavigationView

/**
 * Start and end margins are resolved for layout direction by MarginLayoutParamsCompat, and the sum
 * is 0 when layoutParams is null or not margin params.
 */
val View.marginHorizontally: Int
    get() {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        return if (params != null) MarginLayoutParamsCompat.getMarginStart(params) +
            MarginLayoutParamsCompat.getMarginEnd(params) else 0
    }

var View.marginEnd: Int
    get() {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        return if (params != null) MarginLayoutParamsCompat.getMarginEnd(params) else 0
    }
    set(value) {
        // With null layoutParams, wrap_content params are used as the base. Params that are not
        // margin params are wrapped in new MarginLayoutParams copying their width and height.
        // Assigning layoutParams back is what makes the view lay out again with the new margin.
        val params = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
            layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        params.marginEnd = value
        layoutParams = params
    }


var View.marginStart: Int
    get() {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        return if (params != null) MarginLayoutParamsCompat.getMarginStart(params) else 0
    }
    set(value) {
        val params = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        params.marginStart = value
        layoutParams = params
    }

var View.marginTop: Int
    get() {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        // Top and bottom margins have no direction, so the raw fields are read without the compat
        // helper.
        return if (params != null) params.topMargin else 0
    }
    set(value) {
        val params = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        params.topMargin = value
        layoutParams = params
    }

var View.marginBottom: Int
    get() {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        return if (params != null) params.bottomMargin else 0
    }
    set(value) {
        val params = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        params.bottomMargin = value
        layoutParams = params
    }

val NavigationView.header: View?
    get() = getHeaderView(0)

/**
 * compoundDrawables is ordered left, top, right, bottom, so index 2 is the right slot.
 */
var TextView.drawableEnd: Drawable?
    get() = compoundDrawables[2]
    set(value) {
        // Destructuring keeps the other three drawables, and the intrinsic-bounds setter sizes the
        // new one to its own intrinsic size.
        val (left, top, _, bottom) = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(left, top, value, bottom)
        requestLayout()
    }

var TextView.drawableStart: Drawable?
    get() = compoundDrawables[0]
    set(value) {
        val (_, top, right, bottom) = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(value, top, right, bottom)
        requestLayout()
    }

/**
 * left is in the parent's coordinates, so with withoutPadding a left of 10 and paddingStart of 4
 * give 14.
 */
fun View.getStart(withoutPadding: Boolean = false): Int = if (withoutPadding) {
    left + paddingStart
} else {
    left
}

/**
 * A right of 100 with paddingEnd 8 gives 92 when withoutPadding is set.
 */
fun View.getEnd(withoutPadding: Boolean = false): Int = if (withoutPadding) {
    right - paddingEnd
} else {
    right
}

fun SwipeRefreshLayout.stopRefreshing() {
    isRefreshing = false
}

fun SwipeRefreshLayout.startRefreshing() {
    isRefreshing = true
}

fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.enable() { isEnabled = true }
fun View.disable() { isEnabled = false }

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun View.removeViewPadding() {
    setPadding(0, 0, 0, 0)
}

fun View.scale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/**
 * The listener goes on this view, but the padding goes on targetView. The top padding is rebuilt
 * from the recorded padding on each dispatch, so repeated dispatches do not add up: an initial 8
 * plus an inset of 24 gives 32 every time.
 */
fun View.addSystemTopPadding(
    targetView: View = this,
    isConsumed: Boolean = false
) {
    doOnApplyWindowInsets { _, insets, initialPadding ->
        targetView.setPadding(
            targetView.paddingLeft,
            initialPadding.top + insets.systemWindowInsetTop,
            targetView.paddingRight,
            targetView.paddingBottom
        )
        // When consumed, the returned insets have their top set to 0, so views handling them later
        // do not pad for the status area again.
        if (isConsumed) {
            insets.replaceSystemWindowInsets(Rect(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom))
        } else {
            insets
        }
    }
}

fun View.addSystemBottomPadding(
    targetView: View = this,
    isConsumed: Boolean = false
) {
    // The bottom padding is the initial bottom plus the system bottom inset, recomputed on each
    // dispatch like the top variant.
    doOnApplyWindowInsets { _, insets, initialPadding ->
        targetView.setPadding(
            targetView.paddingLeft,
            targetView.paddingTop,
            targetView.paddingRight,
            initialPadding.bottom + insets.systemWindowInsetBottom
        )
        if (isConsumed) {
            insets.replaceSystemWindowInsets(Rect(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, 0))
        } else {
            insets
        }
    }
}

/**
 * Call a function whenever there are [WindowInsetsCompat] changes.
 *
 * The [block] receives the view's padding as it was when this function was called.
 */
fun View.doOnApplyWindowInsets(
    block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat
) {
    // The padding is captured before the listener exists, so block always sees the padding from
    // before any inset was added.
    val initialPadding = recordInitialPaddingForView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding)
    }
    // Requesting insets only reaches a view that is attached. A detached view waits for attachment
    // instead.
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) = Unit
            override fun onViewAttachedToWindow(view: View) {
                // The listener removes itself so insets are requested only on the first attach.
                removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(this@doOnApplyWindowInsets)
            }
        })
    }
}

private fun recordInitialPaddingForView(view: View) = Rect(view.paddingLeft, view.paddingTop,
    view.paddingRight, view.paddingBottom)

/**
 * Both specs are EXACTLY the display size. getChildMeasureSpec subtracts the parent's padding and
 * applies layoutParams: with a display width of 1080, padding of 16 on each side and MATCH_PARENT,
 * the width is EXACTLY 1048, while WRAP_CONTENT gives AT_MOST 1048.
 */
fun View.measureDimensions(parent: ViewGroup, defaultLayoutParams: ViewGroup.LayoutParams) {
    val displayMetrics = parent.resources.displayMetrics
    // defaultLayoutParams are used only when the view has none, because getChildMeasureSpec below
    // reads layoutParams.width and height.
    layoutParams = layoutParams ?: defaultLayoutParams

    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        displayMetrics.widthPixels,
        View.MeasureSpec.EXACTLY
    )
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        displayMetrics.heightPixels,
        View.MeasureSpec.EXACTLY
    )
    measure(
        ViewGroup.getChildMeasureSpec(widthMeasureSpec, parent.paddingStart + parent.paddingEnd, layoutParams.width),
        ViewGroup.getChildMeasureSpec(heightMeasureSpec, parent.paddingTop + parent.paddingBottom, layoutParams.height)
    )
    // The view is placed at 0,0 with its measured size. This function does not add it to parent.
    layout(0, 0, measuredWidth, measuredHeight)
}
