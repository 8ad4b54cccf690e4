/*
 * Asks for CAMERA for QR scanning from either an activity or a fragment host, handing the base
 * observer the permission plus the QR request and rationale strings.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.core.R

class ScanQrPermissionLifecycleObserver : PermissionRequestLifecycleObserver{

    /**
     * showRationaleMessage defaults to true; passing false swaps the rationale resource for -1,
     * the same value the repeat-transfer observer uses.
     */
    constructor(
        activity: ComponentActivity,
        showRationaleMessage: Boolean = true
    ) : super(activity, {
        permission = Manifest.permission.CAMERA
        requestMessage = RequestMessage(activity, R.string.android_permission_qr)
        rationaleMessage = RationaleMessage(
            activity,
            if (showRationaleMessage) R.string.android_permission_qr_denied else -1
        )
    })

    constructor(
        fragment: Fragment
    ) : super(fragment, {
        permission = Manifest.permission.CAMERA
        requestMessage = RequestMessage.RequestMessage(fragment, R.string.android_permission_qr)
        rationaleMessage = RationaleMessage.RationaleMessage(fragment, R.string.android_permission_qr_denied)
    })

}
