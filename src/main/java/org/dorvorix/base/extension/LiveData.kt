/*
 * Receiver-first helpers that emit a value or forward a LiveData source into a LiveDataScope.
 */
package org.dorvorix.base.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope

suspend inline fun <T> T.emit(to: LiveDataScope<T>) = to.emit(this)

suspend inline fun <T> LiveData<T>.emitAll(to: LiveDataScope<T>) {
    to.emitSource(this)
}
