/*
 * Contract for a single in-memory notification list, where relevance means a saved list is
 * present; marking it irrelevant drops that list.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationCacheEntity

interface NotificationsMemoryCache {
    fun isRelevant(): Boolean

    fun markAsIrrelevant()

    fun get(): Result<List<NotificationCacheEntity>>

    fun save(notifications: List<NotificationCacheEntity>)

    fun clear()
}
