/*
 * Suspending wait for a GIF animation to finish.
 */
package org.dorvorix.core.clean.base.extension

import android.os.SystemClock
import kotlinx.coroutines.delay
import pl.droidsonroids.gif.GifDrawable

/**
 * Polls every delay ms on the monotonic clock. The wait can pass fallback by up to one delay,
 * about 1700 ms with the defaults.
 */
suspend fun GifDrawable.waitForCompletion(delay: Long = 200L, fallback: Long = 1500L) {
    val startTime = SystemClock.elapsedRealtime()
    while (!isAnimationCompleted && SystemClock.elapsedRealtime() - startTime < fallback) {
        delay(delay)
    }
}
