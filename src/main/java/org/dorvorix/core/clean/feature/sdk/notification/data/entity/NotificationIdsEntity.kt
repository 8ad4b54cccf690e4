/*
 * Groups three identifiers for one notification, none of which may be null.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

data class NotificationIdsEntity(
    val typeId: Long,
    val notifyId: Long,
    val detailsRef: String
)
