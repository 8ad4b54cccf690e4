/*
 * Registers, under a shared name, the default action for clicks on a blocked view, which only logs
 * the view.
 */
package org.dorvorix.ui.extension.view

import android.util.Log
import android.view.View
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Used both as the Koin qualifier and as the log tag.
 */
const val NAME_DEFAULT_BLOCKED_CLICK_LISTENER = "blockedClickListener"

val viewBlockingModule = module {
    single<(View) -> Int>(named(NAME_DEFAULT_BLOCKED_CLICK_LISTENER)) {
        return@single { view: View -> Log.i(NAME_DEFAULT_BLOCKED_CLICK_LISTENER, "Click on the blocked view=$view") }
    }
}
