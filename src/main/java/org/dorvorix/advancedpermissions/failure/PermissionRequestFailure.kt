/*
 * Permission failures carried through the shared Failure type; UnregisteredLauncher holds the
 * original error and the callback to run once handled.
 */
package org.dorvorix.advancedpermissions.failure

import org.dorvorix.base.domain.failure.Failure

sealed class PermissionRequestFailure : Failure.FeatureFailure<Unit>(Unit) {
    class UnregisteredLauncher(
        val reason: Throwable,
        val onHandledAction: () -> Unit
    ) : PermissionRequestFailure()
}
