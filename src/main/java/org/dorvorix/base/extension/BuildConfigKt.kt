/*
 * Runs a block only in debug or only in release builds, per BuildConfig.DEBUG.
 */
package org.dorvorix.base.extension

import org.dorvorix.base.BuildConfig

inline fun release(block: () -> Unit) {
    if (not(BuildConfig.DEBUG)) block()
}

inline fun debug(block: () -> Unit) {
    if (BuildConfig.DEBUG) block()
}
