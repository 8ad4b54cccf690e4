/*
 * Holds one entry of the events log and renders it as text. The companion constants are shared
 * with StacktraceItem, so both render with the same markers.
 */
package org.dorvorix.event.log.sdk.domain.model

const val EVENT_LOG_TYPE = "Event"

const val FAILURE_LOG_TYPE = "Failure"

class LogItem(
    val name: String,
    val payload: String,
    val type: String,
    val stacktrace: List<StacktraceItem>
) {

    /**
     * Writes the header "type: name", adding "(payload)" only when payload is non-empty, e.g.
     * "Failure: Q.P.X(timeout)". Each stacktrace item then follows on its own line, prefixed with
     * two spaces and "|—".
     */
    override fun toString(): String =
        buildString {
            append(type)
            append(COLON)
            append(name)
            if (payload.isNotEmpty()) {
                append(LEFT_BRACKET)
                append(payload)
                append(RIGHT_BRACKET)
            }
            if (stacktrace.isNotEmpty()) {
                append("\n")
            }
            stacktrace.forEach {
                append(TAB)
                append(ARROW_RIGHT)
                append(it.toString())
                append("\n")
            }
            if (stacktrace.isNotEmpty()) {
                dropLast(2)
            }
        }

    companion object {

        internal const val COLON = ": "

        internal const val LEFT_BRACKET = "("

        internal const val RIGHT_BRACKET = ")"

        internal const val ARROW_RIGHT = "|—"
        internal const val ARROW_DOWN = "| "
        internal const val AT = "at:"
        internal const val TAB = "  "

    }

}
