/*
 * Checks the notification posting permission through a fragment-bound request observer, set up
 * with that permission and with request and rationale messages taken from string resources. The
 * observer is built once, when the inspector is constructed, and each isGranted call launches its
 * request on the main thread.
 */
package org.dorvorix.core.clean.feature.ui.registration.permission

import android.Manifest
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage.Companion.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage.Companion.RequestMessage
import org.dorvorix.either.Either

class TiramisuNotificationsPermissionStatusInspector(
    fragment: Fragment
) : PermissionStatusInspector {

    private val notificationsPermissionObserver = PermissionRequestLifecycleObserver(fragment) {
        permission = Manifest.permission.POST_NOTIFICATIONS
        requestMessage(
            RequestMessage(
                fragment,
                org.dorvorix.core.R.string.android_permission_notifications,
            )
        )
        rationaleMessage(
            RationaleMessage(
                fragment,
                org.dorvorix.core.R.string.android_permission_notifications_denied,
            )
        )
    }

    /**
     * Main.immediate skips a redispatch when the caller already runs on the main thread.
     */
    override suspend fun isGranted(): Either<Throwable, Boolean> = withContext(Dispatchers.Main.immediate) {
        notificationsPermissionObserver.launchRequest()
    }
}
