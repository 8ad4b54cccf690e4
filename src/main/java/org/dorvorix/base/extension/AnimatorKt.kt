/*
 * Builds an unstarted ValueAnimator running from 0 to 1, or 1 to 0 when isForward is false,
 * passing each frame's value to updateListener.
 */
package org.dorvorix.base.extension

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

fun valueAnimator(
    isForward: Boolean = true,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    updateListener: (Float) -> Unit
): ValueAnimator {
    val anim = when {
        isForward -> ValueAnimator.ofFloat(0f, 1f)
        else -> ValueAnimator.ofFloat(1f, 0f)
    }
    anim.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Float
        updateListener(value)
    }
    anim.duration = duration
    // The default eases in and out, changing slowest near both ends.
    anim.interpolator = interpolator
    return anim
}
