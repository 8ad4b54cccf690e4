/*
 * Wraps a list of notification records, and the list may be null.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

data class NotificationsListEntity(
    val notificationList: List<NotificationEntity>?
){
    companion object{
        /**
         * Holds an empty list rather than null, so callers can iterate it directly.
         */
        val EMPTY = NotificationsListEntity(
            notificationList = emptyList()
        )
    }
}
