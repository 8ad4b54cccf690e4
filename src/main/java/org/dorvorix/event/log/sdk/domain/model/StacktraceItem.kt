/*
 * One cause in a LogItem's stacktrace, printed through LogItem.toString with the same bracket and
 * indent markers.
 */
package org.dorvorix.event.log.sdk.domain.model

import org.dorvorix.event.log.sdk.domain.model.LogItem.Companion.ARROW_DOWN
import org.dorvorix.event.log.sdk.domain.model.LogItem.Companion.AT
import org.dorvorix.event.log.sdk.domain.model.LogItem.Companion.LEFT_BRACKET
import org.dorvorix.event.log.sdk.domain.model.LogItem.Companion.RIGHT_BRACKET
import org.dorvorix.event.log.sdk.domain.model.LogItem.Companion.TAB

class StacktraceItem(
    val name: String,
    val at: String,
    val payload: String
) {

    /**
     * Prints the name, then "(payload)" if payload is non-empty. Only when at is non-empty does it
     * add a second line, "  |   at:" followed by at; an empty at keeps the item on one line.
     */
    override fun toString(): String =
        buildString {
            append(name)
            if (payload.isNotEmpty()) {
                append(LEFT_BRACKET)
                append(payload)
                append(RIGHT_BRACKET)
            }
            if (at.isNotEmpty()) {
                append("\n")
                append(TAB)
                append(ARROW_DOWN)
                append(TAB)
                append(AT)
                append(at)
            }
        }

}
