/*
 * Configures the base observer with a list of permissions for video calls, from either an activity
 * or a fragment. Both constructors pass the same companion list and the same two video string
 * resources, so they differ only in the host.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RationaleMessage.Companion.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.advancedpermissions.message.RequestMessage.Companion.RequestMessage
import org.dorvorix.core.R

class VideoCallPermissionsLifecycleObserver : PermissionRequestLifecycleObserver {

	constructor(activity: ComponentActivity) : super(
		activity,
		{
			permissions = REQUIRED_PERMISSIONS
			requestMessage = RequestMessage(activity, R.string.android_permission_video)
			rationaleMessage = RationaleMessage(activity, R.string.android_permission_video_denied)
		}
	)

	/**
	 * The fragment message overloads call requireContext, which throws if the fragment is not
	 * attached when the block runs.
	 */
	constructor(fragment: Fragment) : super(
		fragment,
		{
			permissions = REQUIRED_PERMISSIONS
			requestMessage = RequestMessage(fragment, R.string.android_permission_video)
			rationaleMessage = RationaleMessage(fragment, R.string.android_permission_video_denied)
		}
	)

	internal companion object {
		// The list is picked once, when the companion initialises, from the device's SDK level.
		@Suppress("MemberVisibilityCanBePrivate")
		val REQUIRED_PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT < 33) {
			arrayOf(
				Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO
			)
		} else {
			// From API 33, posting notifications is a runtime permission, so the list grows from
			// two entries to three.
			arrayOf(
				Manifest.permission.POST_NOTIFICATIONS,
				Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO
			)
		}
	}
}
