/*
 * First-in-first-out queue over a LinkedList created lazily on first use; shift returns null when
 * empty.
 */
package org.dorvorix.base.functional

import java.util.LinkedList

open class LinkedQueue<T> : Queue<T> {
    protected val queue: java.util.Queue<T> by lazy { LinkedList<T>() }

    override val size: Int
        get() = queue.size

    override fun push(item: T) {
        queue.offer(item)
    }

    override fun shift(): T? = queue.poll()
}
