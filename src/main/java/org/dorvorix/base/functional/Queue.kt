package org.dorvorix.base.functional

interface Queue<T> {

    val size: Int

    /**
     * shift may return null even while size is above zero.
     */
    fun push(item: T)

    /**
     * Method should collect and return existing item from queue
     * But not guaranteed
     */
    fun shift(): T?

}
