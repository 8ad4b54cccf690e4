/*
 * Reads screen width and action bar height through the host activity, so the fragment must be
 * attached.
 */
package org.dorvorix.base.extension

import android.graphics.Point
import android.util.TypedValue
import androidx.fragment.app.Fragment

fun Fragment.getScreenWidth(): Int {
    val windowManager = requireActivity().windowManager
    val display = windowManager.defaultDisplay
    val size = Point().apply { display.getSize(this) }
    return size.x
}

val Fragment.actionBarHeight: Int
    get() {
        val typedValue = TypedValue()
        // Yields 0 if the theme lacks actionBarSize, else converts it to pixels.
        return if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            0
        }
    }
