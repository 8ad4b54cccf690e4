/*
 * Runs the block only if unhandled is set, clearing it first.
 */
@file:JvmName("EventKt")

package org.dorvorix.base.domain.event

inline fun <T : Event<*>> T.ifUnhandled(block: (T) -> Unit): Unit =
    if (unhandled) {
        unhandled = false
        block(this)
    } else {
        Unit
    }
