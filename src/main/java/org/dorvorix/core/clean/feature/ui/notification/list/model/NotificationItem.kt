/*
 * Shared contract for rows in the notification list, exposing view type, read and processing
 * state, copying, and separate identity and content comparisons.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.model

import org.dorvorix.core.activity.home.model.HasDate

interface NotificationItem : HasDate {

	val viewType                : Int
	val isRead                  : Boolean
	val isNotRead               : Boolean get() = !isRead
	var isInProcessing          : Boolean

	fun copy(block: NotificationItem.() -> Unit): NotificationItem

	fun isTheSameWith(item: NotificationItem): Boolean
	fun areContentsTheSameWith(item: NotificationItem): Boolean

}
