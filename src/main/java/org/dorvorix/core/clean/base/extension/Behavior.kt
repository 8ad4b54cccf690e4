/*
 * Helper for bottom navigation that hides on scroll.
 */
package org.dorvorix.core.clean.base.extension

import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * Slides the view back into sight.
 */
fun HideBottomViewOnScrollBehavior<View>.showBottomNavigation(view: View) {
    slideUp(view)
}
