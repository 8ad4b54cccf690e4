/*
 * Configures the base observer for an activity with the single READ_CONTACTS permission. The block
 * pairs that permission with a request message and a rationale message, both read from payee
 * string resources through the activity.
 */
package org.dorvorix.advancedpermissions.lifecycle

import android.Manifest
import androidx.activity.ComponentActivity
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver
import org.dorvorix.advancedpermissions.message.RationaleMessage
import org.dorvorix.advancedpermissions.message.RequestMessage
import org.dorvorix.core.R

class SendDipTransferPermissionRequestLifecycleObserver(activity: ComponentActivity) : PermissionRequestLifecycleObserver(
	activity,
	{
		permission = Manifest.permission.READ_CONTACTS
		requestMessage = RequestMessage(activity, R.string.android_permission_payee)
		rationaleMessage = RationaleMessage(activity, R.string.android_permission_payee_denied)
	}
)
