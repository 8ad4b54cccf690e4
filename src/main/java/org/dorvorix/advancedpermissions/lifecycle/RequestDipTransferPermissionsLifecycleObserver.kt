/*
 * Asks for READ_CONTACTS with the payer request text and a payer rationale string, set in the
 * builder block the base observer receives. It differs from the repeat-transfer observer only in
 * its strings.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import androidx.activity.ComponentActivity
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.core.R

class RequestDipTransferPermissionsLifecycleObserver(
    activity: ComponentActivity
) : PermissionRequestLifecycleObserver(activity, {
    permission = Manifest.permission.READ_CONTACTS
    requestMessage = RequestMessage(activity, R.string.android_permission_payer)
    rationaleMessage = RationaleMessage(activity, R.string.android_permission_payer_denied)
})
