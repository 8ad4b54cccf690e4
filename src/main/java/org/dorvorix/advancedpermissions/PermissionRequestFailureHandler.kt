/*
 * Handles a request failure. onHandledAction defaults to doing nothing.
 */
package org.dorvorix.advancedpermissions

interface PermissionRequestFailureHandler {
    fun handle(failure: Throwable, onHandledAction: () -> Unit = {})
}
