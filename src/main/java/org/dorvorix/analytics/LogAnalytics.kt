/*
 * Final Analytics in a chain: it writes each call to Logcat under one tag and wraps nothing, and
 * every write sits inside a debug block.
 */
package org.dorvorix.analytics

import android.util.Log
import org.dorvorix.analytics.api.Analytics
import org.dorvorix.base.extension.debug

class LogAnalytics : Analytics {

    companion object {
        private const val TAG = "LogAnalytics"
    }


    override fun logEvent(name: String) {
        debug {
            // Plain events use verbose level, and all the others use debug level.
            Log.v(TAG, name)
        }
    }

    override fun logEvent(name: String, params: Map<String, String?>) {
        debug {
            Log.d(TAG, "$name; params=${params}")
        }
    }

    override fun logEvent(name: String, title: String, value: String?) {
        debug {
            Log.d(TAG, "$name; $title:$value")
        }
    }

    override fun logEvent(name: String, title: String, value: Long) {
        // Long values are logged through the String overload as decimal text.
        logEvent(name, title, value.toString())
    }

    override fun identify(userParams: Map<String, String?>) {
        debug {
            Log.d(TAG, "Identify: $userParams")
        }
    }

}
