/*
 * Pairs non-null notification identifier triples with a list of tile ids.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

data class NotificationsAndTilesIds(
    val notifications: List<NotificationIdsEntity>,
    val tileIds: List<Long>
)
