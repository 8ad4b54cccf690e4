/*
 * Activity helpers for starting another activity with optional extras and flags, and for reading
 * the screen width and the theme's action bar height in pixels.
 */
package org.dorvorix.base.extension

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue

@JvmOverloads
fun Activity.moveToActivity(activityClass: Class<*>, flags: Int, extras: Bundle = Bundle.EMPTY) {
    // addFlags ORs into the intent's flags, so several flags can be passed combined.
    val intent = Intent(this, activityClass).putExtras(extras).addFlags(flags)
    startActivity(intent)
}

@JvmOverloads
fun Activity.moveToActivity(activityClass: Class<*>, extras: Bundle = Bundle.EMPTY) {
    val intent = Intent(this, activityClass).putExtras(extras)
    startActivity(intent)
}

val Activity.screenWidth: Int
    get() {
        val display = windowManager.defaultDisplay
        val size = Point()
        @Suppress("Deprecation")
        display.getSize(size)
        return size.x
    }

val Activity.actionBarHeight: Int
    get() {
        val tv = TypedValue()
        // If the theme defines no actionBarSize the height is 0; otherwise the dimension is
        // converted to pixels with the display metrics.
        return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else 0
    }
