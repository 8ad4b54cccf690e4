/*
 * Describes one notification tied to a transaction; its available actions and read flag can change
 * after creation.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

import java.util.Date

import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Transaction

data class Notification(
    val ids: NotificationIds, val type: String, val transaction: Transaction,
    val priority: Long, val date: Date, var availableActions: String, var isRead: Boolean
)
