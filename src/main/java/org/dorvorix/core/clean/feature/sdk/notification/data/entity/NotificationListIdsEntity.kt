/*
 * Wraps a list of identifier triples that may itself be null.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

data class NotificationListIdsEntity(
    val notifications: List<NotificationIdsEntity>?
)
