/*
 * Configures the base observer for an activity with the CAMERA permission and two messages.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import androidx.activity.ComponentActivity
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.core.R

class SelfiePermissionLifecycleObserver(activity: ComponentActivity) : PermissionRequestLifecycleObserver(
	activity,
	{
		permission = Manifest.permission.CAMERA
		/**
		 * Each message reads its selfie string through the activity, the request text here and the
		 * rationale text below.
		 */
		requestMessage = RequestMessage(activity, R.string.android_permission_selfie)
		rationaleMessage = RationaleMessage(activity, R.string.android_permission_selfie_denied)
	}
)
