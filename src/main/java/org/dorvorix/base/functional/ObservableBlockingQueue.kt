/*
 * Queue that passes each pushed item to the observer unless blocked; blocked items stay queued
 * until unblock delivers them in order.
 */
package org.dorvorix.base.functional

import org.dorvorix.base.extension.not

class ObservableBlockingQueue<T>(
    var isBlocked: Boolean,
) : LinkedQueue<T>() {

    private var onPush: (T) -> Unit = {}

    override fun push(item: T) {
        queue.offer(item)
        onPush(shift() ?: return)
    }

    override fun shift(): T? = if (isBlocked) null else queue.poll()

    fun observe(onPush: (T) -> Unit) {
        this.onPush = onPush
    }

    fun dispose() {
        onPush = {}
    }

    fun block() {
        isBlocked = true
    }

    fun unblock() {
        isBlocked = false
        // Rechecking isBlocked lets the observer call block() and halt the drain.
        while (size > 0 && not(isBlocked))
            onPush(shift() ?: break)
    }

}
