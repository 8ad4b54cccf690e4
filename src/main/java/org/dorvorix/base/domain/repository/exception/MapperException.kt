/*
 * Wraps a failure from a mapping step in an unchecked exception whose message names the innermost
 * frame where it was thrown and carries the full stack trace.
 */
package org.dorvorix.base.domain.repository.exception

class MapperException(reason: Throwable) : RuntimeException(reason.parseMessage()) {

    companion object {
        private fun Throwable.parseMessage(): String {
            // With no stack frames there is no throw site to name, so the message falls back to
            // the throwable's own toString.
            if (stackTrace.isEmpty())
                return "MapperException(message=\"${message}\") by throwable: ${this}\nStacktrace: empty"
            val stack = stackTrace[0]
            val stacktrace = stackTrace.joinToString(separator = System.lineSeparator())
            return "MapperException(message=\"${message}\") in file ${stack.fileName} : ${stack.methodName}:${stack.lineNumber}\n" +
                    "Stacktrace: $stacktrace"
        }
    }
}
