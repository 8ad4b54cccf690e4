/*
 * Lets a view switch click handling between a regular and a blocked listener.
 * setStateOnClickListener stores both in view tags and installs the regular one. setBlocked then
 * installs a listener that, on each click, reads the matching listener from the tags and dims or
 * restores the view.
 */
package org.dorvorix.ui.extension.view

import android.view.View
import org.dorvorix.ui.R
import org.dorvorix.ui.listener.setWrappedOnClickListener
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * Resolved from the global Koin context on every click, so Koin must be started before a blocked
 * view is tapped.
 */
val defaultBlockedClickListener: (View) -> Unit = {

    getKoin().get<(View) -> Unit>(named(NAME_DEFAULT_BLOCKED_CLICK_LISTENER))
        .invoke(it)
}

// Click listeners are kept in view tags so that setBlocked can switch between them
var View.regularClickListener: ((View) -> Unit)?
    get() = getTag(R.id.regular_click_listener_tag_key) as? ((View) -> Unit)
    set(value) {
        setTag(R.id.regular_click_listener_tag_key, value)
    }

var View.blockedClickListener: ((View) -> Unit)?
    get() = getTag(R.id.blocked_click_listener_tag_key) as? ((View) -> Unit)
    set(value) {
        setTag(R.id.blocked_click_listener_tag_key, value)
    }

private fun getKoin(): Koin = GlobalContext.get()

fun View.setStateOnClickListener(
    blocked: ((View) -> Unit)? = defaultBlockedClickListener,
    regular: ((View) -> Unit)?,
) {
    // Until setBlocked runs, clicks go straight to regular.
    this.setWrappedOnClickListener { view -> regular?.invoke(view) }
    this.regularClickListener = regular
    this.blockedClickListener = blocked
}

fun <T : View> T.setBlocked(
    blocked: Boolean,
    transformDisabling: T.() -> Unit = { alpha = 0.5f },
    transformEnabling: T.() -> Unit = { alpha = 1f },
) {
    setWrappedOnClickListener {
        if (blocked) {
            blockedClickListener?.invoke(it)
        } else {
            regularClickListener?.invoke(it)
        }
    }

    if (blocked) {
        transformDisabling(this)
    } else {
        transformEnabling(this)
    }
}
