/*
 * Adapts a plain lambda into an RxCallbackWrapper by passing each success result to the stored
 * function.
 */
package org.dorvorix.core.api

open class DefaultRxCallback<T : Any>(func: (T) -> Unit) : RxCallbackWrapper<T>() {

    val success: (T) -> Unit = func

    companion object {
        fun <T : Any> create(func: (T) -> Unit): DefaultRxCallback<T> = DefaultRxCallback(func)
    }

    override fun success(result: T) {
        success.invoke(result)
    }

}
