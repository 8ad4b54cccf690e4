/*
 * Click listener for the accept-with-conversion popup that sends the event's details and
 * notification to the host view model and then hides the popup.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import android.view.View
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.views.popup.NotificationAcceptWithConversionPopup

private class DetailsPageFragmentAcceptWithConversionClickListener(
	val popup: NotificationAcceptWithConversionPopup,
	val fragment: DetailsPageFragment,
	val conversion: NotificationsEvent.ReadyToAcceptWithConversion
) : View.OnClickListener {

	override fun onClick(view: View) {
		fragment.hostViewModel.acceptTransferWithConversion(
			conversion.details, conversion.notification
		)
		// The popup is hidden only after acceptTransferWithConversion has returned, so the request
		// is always issued before the popup goes away.
		popup.hide()
	}

}
