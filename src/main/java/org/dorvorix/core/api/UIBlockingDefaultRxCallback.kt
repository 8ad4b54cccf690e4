/*
 * Extends DefaultRxCallback so that a global loader appears when the subscription starts and is
 * hidden again after either success or error.
 */
package org.dorvorix.core.api

import org.dorvorix.core.views.popup.loader.LoaderManager

class UIBlockingDefaultRxCallback<T : Any>(func: (T) -> Unit) : DefaultRxCallback<T>(func) {

    companion object {
        fun <T : Any> create(func: (T) -> Unit): UIBlockingDefaultRxCallback<T> = UIBlockingDefaultRxCallback(func)
    }

    override fun onStart() {
        super.onStart()
        // The loader is shown only after the parent's start handling has run.
        LoaderManager.show()
    }

    override fun onSuccess(t: T) {
        super.onSuccess(t)
        LoaderManager.hide()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        LoaderManager.hide()
    }
}
