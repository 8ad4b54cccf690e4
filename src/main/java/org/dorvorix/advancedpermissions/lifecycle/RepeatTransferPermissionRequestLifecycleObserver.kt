/*
 * Asks for READ_CONTACTS with the payee request text, setting the permission and both messages in
 * the builder block the base observer receives.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import androidx.activity.ComponentActivity
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.core.R

class RepeatTransferPermissionRequestLifecycleObserver(
    activity: ComponentActivity
) : PermissionRequestLifecycleObserver(activity, {
    permission = Manifest.permission.READ_CONTACTS
    requestMessage = RequestMessage(activity, R.string.android_permission_payee)
    /**
     * -1 stands where the other observers pass a string resource; the QR observer passes the same
     * value when showRationaleMessage is false.
     */
    rationaleMessage = RationaleMessage(activity, -1)
})
