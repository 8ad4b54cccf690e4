/*
 * Registers scroll listeners on a RecyclerView, either a shared enforcer object or lambdas wrapped
 * in an OnScrollListener.
 */
package org.dorvorix.base.extension

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.enforceSingleScrollDirection() {
    // The same instance gets both touch and scroll events, and each call registers a new one.
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

/**
 * Omitted callbacks default to no-ops.
 */
fun RecyclerView.addOnScrollListener(
    onScrolled: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit = { _, _, _ -> },
    onScrollStateChanged: (recyclerView: RecyclerView, newState: Int) -> Unit = { _, _ -> }
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled.invoke(recyclerView, dx, dy)
        }
        override fun onScrollStateChanged(recyclerView: RecyclerView, @ScrollState newState: Int) {
            onScrollStateChanged.invoke(recyclerView, newState)
        }
    })
}
