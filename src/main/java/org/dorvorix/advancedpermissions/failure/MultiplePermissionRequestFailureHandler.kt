/*
 * Composite handler that passes one failure to each wrapped handler in the order given, sharing
 * one wrapped callback among them all.
 */
package org.dorvorix.advancedpermissions.failure

import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler

class MultiplePermissionRequestFailureHandler(
    private vararg val handlers: PermissionRequestFailureHandler
) : PermissionRequestFailureHandler {
    override fun handle(failure: Throwable, onHandledAction: () -> Unit) {
        // onHandledAction runs at most once, whichever handler triggers it first
        var action = onHandledAction
        // Each call runs the current action and then swaps it for a no-op; every handler gets the
        // same lambda and captured var, so if two handlers both call back, onHandledAction still
        // runs once.
        val singleHandleAction = {
            action()
            action = { }
        }

        handlers.forEach { handler ->
            handler.handle(failure, singleHandleAction)
        }
    }
}
