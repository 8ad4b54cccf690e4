/*
 * Context helpers that resolve theme attributes to drawables, colors and pixel sizes, open a URL
 * or the dialer, read strings with a fallback, and convert dimensions and dp to pixels.
 */
@file:JvmName("ContextKt")
package org.dorvorix.base.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.getAttributeDrawable(@AttrRes attributeId: Int): Drawable? {
    val typedValue = TypedValue()
    // Passing true follows attribute references through to the final resource id.
    theme.resolveAttribute(attributeId, typedValue, true)
    val drawableId = typedValue.resourceId
    return ContextCompat.getDrawable(this, drawableId)
}

@DrawableRes
fun Context.getAttributeDrawableRes(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return typedValue.resourceId
}

@ColorInt
fun Context.getAttributeColor(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    // Only resourceId is read, so the attribute must reference a color resource rather than hold
    // an inline color value.
    val colorId = typedValue.resourceId
    return ContextCompat.getColor(this, colorId)
}

@Dimension(unit = Dimension.PX)
fun Context.getAttributeDimensionPixel(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    val dimenId = typedValue.resourceId
    // getDimensionPixelSize rounds to whole pixels and gives at least 1 for any non-zero size.
    return resources.getDimensionPixelSize(dimenId)
}

fun Context.redirectToUrl(url: String?, defaultUrl: String) {
    try {
        // A null url is turned into a NullPointerException so it takes the same fallback path as
        // having no app to open it.
        if (url == null) throw NullPointerException()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        // Only a missing handler or a null url opens defaultUrl; other exceptions propagate, and
        // this second start can itself throw.
        if (e is ActivityNotFoundException || e is NullPointerException)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(defaultUrl)))
        else
            throw e
    }
}


fun Context.redirectToPhone(phone: String?) {
    // Null or empty numbers do nothing; ACTION_DIAL only opens the dialer with the number filled
    // in.
    if (phone.isNullOrEmpty()) {
        return
    }
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

fun Context.safeGetString(@StringRes resId: Int, default: String = String.empty()): String {
    return try {
        getString(resId)
    } catch (e: Exception) {
        if (e is NullPointerException || e is Resources.NotFoundException) default
        else throw e
    }
}

fun Context.getDimension(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)

fun Context.dpToPixels(sizeInDp: Float): Int {
    val scale: Float = resources.displayMetrics.density
    // Floors rather than rounds: 10.3dp at density 1.5 is 15.45 and becomes 15.
    return Math.floor((sizeInDp * scale).toDouble()).toInt()
}

fun Context.getDimensionPX(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}
