/*
 * Adapts a plain lambda into a LiveData Observer of any value.
 */
package org.dorvorix.core.activity.base

import androidx.lifecycle.Observer

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        function(result)
    }
}
