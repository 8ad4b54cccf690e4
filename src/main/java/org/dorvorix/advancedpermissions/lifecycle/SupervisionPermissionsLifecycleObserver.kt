/*
 * Configures the base observer for READ_CONTACTS, the same permission the payee observer asks for.
 * The two differ only in the supervision string resources used for the request and rationale
 * messages, both read through the activity.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import androidx.activity.ComponentActivity
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.core.R

class SupervisionPermissionsLifecycleObserver(activity: ComponentActivity) : PermissionRequestLifecycleObserver(
	activity,
	{
		permission = Manifest.permission.READ_CONTACTS
		requestMessage = RequestMessage(activity, R.string.android_permission_supervision)
		rationaleMessage = RationaleMessage(activity, R.string.android_permission_supervision_denied)
	}
)
