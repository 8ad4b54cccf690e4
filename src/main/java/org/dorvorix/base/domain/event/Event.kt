package org.dorvorix.base.domain.event

import org.dorvorix.base.extension.empty

/**
 *  Use this class as base with each of your `Event` with [data] of type [T].
 *  [T] may also be `Nothing`.
 *
 *  **Notes:**
 *
 *  If [T] has custom [toString][Any.toString] of your event class, you should to
 *  override also method [Event::payload].
 */
abstract class Event<out T>(val data: T) : HasPayload {

    var unhandled = true

    /**
     * Unit data yields an empty payload, so toString prints empty parentheses.
     */
    override val payload: String
        get() = if (data != Unit) "data=$data" else String.empty()

    /**
     * The superclass name prefixes toString; "Event" is used only when no superclass exists.
     */
    private val superclassName get() = javaClass.superclass?.simpleName ?: EVENT

    private val className get() = javaClass.simpleName ?: ""

    override fun toString() = "$superclassName.$className($payload)"

    companion object {
        private const val EVENT = "Event"
    }
}
