package org.dorvorix.ui.listener

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a click on to onClickWrapped only when at least
 * MIN_CLICK_INTERVAL_MILLIS passed since the last click it passed on, so a double tap does not run
 * an action twice.
 */
abstract class ClickListenerWrapper : View.OnClickListener {

    private var lastClickTime: Long? = null

    abstract fun onClickWrapped(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < MIN_CLICK_INTERVAL_MILLIS) return
        lastClickTime = now
        onClickWrapped(view)
    }

    companion object {
        const val MIN_CLICK_INTERVAL_MILLIS = 500L
    }
}

/**
 * Sets the listener wrapped in a ClickListenerWrapper.
 */
fun View.setWrappedOnClickListener(listener: (View) -> Unit) {
    setOnClickListener(object : ClickListenerWrapper() {
        override fun onClickWrapped(view: View) {
            listener(view)
        }
    })
}
