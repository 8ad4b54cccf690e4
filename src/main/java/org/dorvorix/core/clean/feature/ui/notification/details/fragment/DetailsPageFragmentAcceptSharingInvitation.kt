/*
 * Wraps accepting a sharing invitation in a Runnable that puts a secret-answer check in front of
 * the host view model's accept call.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation

private class DetailsPageFragmentAcceptSharingInvitation(
	val fragment: DetailsPageFragment,
	val notification: NotificationPresentation
) : Runnable {

	override fun run() {
		// The accept call sits inside the callback given to verifySecretAnswer, so it runs only if
		// and when that helper invokes it.
		verifySecretAnswer(R.string.verification_accept_account_sharing_notification_popup) {
			fragment.hostViewModel.acceptSharingInvitation(notification)
		}
	}

}
