/*
 * Reads a Parcelable of type T, via the typed getter on API 33 and up, otherwise a cast that gives
 * null on a mismatch.
 */
package org.dorvorix.base.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return when {
        Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelable(key) as? T
    }
}
