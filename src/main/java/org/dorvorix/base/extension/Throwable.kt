package org.dorvorix.base.extension

import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Retrieves the stack trace of a Throwable as a string
 */
val Throwable?.stackTraceAsString: String?
    get() {
        // A null receiver yields null; output includes causes, decoded with the default charset.
        if (this == null) return null
        val stream = ByteArrayOutputStream()
        printStackTrace(PrintStream(stream))
        return stream.toString()
    }
