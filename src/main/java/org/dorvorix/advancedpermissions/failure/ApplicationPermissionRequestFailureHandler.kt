/*
 * Turns a permission request failure into an UnregisteredLauncher failure and posts it on the
 * application-wide ApplicationViewModel, carrying the original error and onHandledAction along
 * with it.
 */
package org.dorvorix.advancedpermissions.failure

import android.app.Application
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.core.clean.feature.ui.application.ApplicationViewModel
import org.dorvorix.core.clean.feature.ui.application.getViewModel

class ApplicationPermissionRequestFailureHandler(
    private val application: Application
) : PermissionRequestFailureHandler {
    override fun handle(failure: Throwable, onHandledAction: () -> Unit) {
        application.getViewModel<ApplicationViewModel>()
            .postFailure(PermissionRequestFailure.UnregisteredLauncher(failure, onHandledAction))
    }
}
