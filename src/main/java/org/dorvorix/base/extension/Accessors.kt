package org.dorvorix.base.extension

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/*
 * Call forms of the properties in View.kt, Fragment.kt, ViewModel.kt and ActivityKt.kt. They sit in their own file
 * because on the JVM they have the same signatures as those properties' accessors.
 */

fun View.getMarginTop(): Int = marginTop

fun Activity.getScreenWidth(): Int = screenWidth

fun View.setMarginTop(value: Int) {
    marginTop = value
}

fun View.setMarginStart(value: Int) {
    marginStart = value
}

fun View.setMarginEnd(value: Int) {
    marginEnd = value
}

fun View.setMarginBottom(value: Int) {
    marginBottom = value
}

fun TextView.setDrawableStart(drawable: Drawable?) {
    drawableStart = drawable
}

fun TextView.setDrawableEnd(drawable: Drawable?) {
    drawableEnd = drawable
}

fun Fragment.getActionBarHeight(): Int = actionBarHeight

fun ViewModel.getIndependentScope(): IndependentCoroutineScope = independentScope
