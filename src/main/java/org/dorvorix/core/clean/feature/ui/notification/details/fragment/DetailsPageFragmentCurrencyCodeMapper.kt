/*
 * Maps a notification to its transaction amount's currency code, returning an empty string instead
 * of null when no code is set.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation

internal object DetailsPageFragmentCurrencyCodeMapper : (NotificationPresentation) -> String {

	override fun invoke(notification: NotificationPresentation): String {
		var code = ""
		notification.transaction.amount.currencyCode?.also { code = it }
		return code
	}

}
