/*
 * Keeps the notification list in an injected MemoryCache under one fixed key. isRelevant is true
 * exactly when get on that key succeeds, so markAsIrrelevant removes just that entry, while clear
 * empties the whole cache.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationCacheEntity

class NotificationsMemoryCacheService(
        private val cache: MemoryCache<Int, List<NotificationCacheEntity>>
) : NotificationsMemoryCache {

    override fun isRelevant(): Boolean = cache.get(KEY).isSuccessful

    override fun markAsIrrelevant() {
        cache.remove(KEY)
    }

    override fun get(): Result<List<NotificationCacheEntity>> = cache.get(KEY)

    override fun save(notifications: List<NotificationCacheEntity>) {
        cache.save(KEY, notifications)
    }

    override fun clear() {
        // Clears every key in the injected cache, not only KEY, so any other entries stored in the
        // same instance are lost too.
        cache.clear()
    }

    companion object {
        private const val KEY = 0
    }
}
