/*
 * Contract for passing caught exceptions and log messages to crash reporting.
 */
package org.dorvorix.base.domain.report

interface CrashReporter {

    fun reportException(e: Throwable)

    fun log(message: String)
}
