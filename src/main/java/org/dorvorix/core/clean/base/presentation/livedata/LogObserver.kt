/*
 * Wraps another observer, logs each new value under the LiveData tag through the debug helper, and
 * then forwards the value unchanged to the wrapped observer.
 */
package org.dorvorix.core.clean.base.presentation.livedata

import android.util.Log
import androidx.lifecycle.Observer
import org.dorvorix.base.extension.debug

class LogObserver<T>(
    private val observer: Observer<T>,
) : Observer<T> {

    companion object {
        private const val TAG = "LiveData"
        private const val PATTERN = "value=%s"
    }

    override fun onChanged(t: T) {
        debug {
            Log.d(TAG, PATTERN.format(t.toString()))
        }
        observer.onChanged(t)
    }
}
