package org.dorvorix.base.domain.event

/**
 * Implementations supply the text placed inside the parentheses of an event's toString.
 */
interface HasPayload {

    /**
     * A **payload** is used to display the additional information about this event
     * what should be somehow displayed in [toString].
     */
    val payload: String
}
