/*
 * Asks for CAMERA before document scanning, setting the permission, its request text and its
 * rationale text in the builder block the base observer receives. The QR observer requests the
 * same permission with its own strings.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import androidx.activity.ComponentActivity
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.core.R

class ScanDocumentsPermissionLifecycleObserver(
    activity: ComponentActivity
) : PermissionRequestLifecycleObserver(activity, {
    permission = Manifest.permission.CAMERA
    requestMessage = RequestMessage(activity, R.string.android_permission_scan)
    rationaleMessage = RationaleMessage(activity, R.string.android_permission_scan_denied)
})
