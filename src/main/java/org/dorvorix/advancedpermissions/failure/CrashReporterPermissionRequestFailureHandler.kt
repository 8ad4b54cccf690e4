/*
 * Sends each permission request failure to the CrashReporter; onHandledAction is never called
 * here, so running it is left to other handlers.
 */
package org.dorvorix.advancedpermissions.failure

import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.base.domain.report.CrashReporter

class CrashReporterPermissionRequestFailureHandler(
    private val crashReporter: CrashReporter
) : PermissionRequestFailureHandler {
    override fun handle(failure: Throwable, onHandledAction: () -> Unit) {
        crashReporter.reportException(failure)
    }
}
