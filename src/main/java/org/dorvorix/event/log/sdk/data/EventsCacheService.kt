/*
 * Keeps logged events in a memory cache keyed by each event's identity hash, removing one existing
 * entry before saving once 100 are held.
 */
package org.dorvorix.event.log.sdk.data

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.domain.event.Event

class EventsCacheService(private val cache: MemoryCache<Int, Event<*>>) :
    EventsCache {
    override fun save(event: Event<*>) {
        // Keep the cache bounded by dropping the first stored event once full
        if (cache.size >= LIMIT) {
            val oldestEvent = cache.getValues().value.firstOrNull()
            // Recomputes the key the same way identityId does, so the removed key matches the one
            // save stored.
            cache.remove(System.identityHashCode(oldestEvent))
        }
        cache.save(event.identityId, event)
    }

    override fun get(): Result<List<Event<*>>> = cache.getValues()

    companion object {
        private const val LIMIT = 100
    }

    private val Event<*>.identityId get() = System.identityHashCode(this)
}
