/*
 * Maps permissions to a PermissionState by checking the API level, then the runtime grant, then
 * revocation by policy.
 */
package org.dorvorix.advancedpermissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.PermissionChecker

/**
 * A permission listed twice produces a single map entry.
 */
fun Context.checkMultiplePermissionsState(permissions: Array<String>): Map<String, PermissionState> =
    permissions.map { it to checkPermissionState(it) }.toMap()

/**
 * Below API 23 every permission counts as GRANTED. On newer versions a denied permission is
 * REVOKED only if policy revoked it, otherwise NONE.
 */
fun Context.checkPermissionState(permission: String): PermissionState = if (Build.VERSION.SDK_INT
    < Build.VERSION_CODES.M) {
    PermissionState.GRANTED
} else if (PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
    PermissionState.GRANTED
} else if (packageManager.isPermissionRevokedByPolicy(permission, packageName)) {
    PermissionState.REVOKED
} else {
    PermissionState.NONE
}
