/*
 * Holds string values by key in one shared concurrent map; a missing key reads as an empty string,
 * never null, and entries stay until cleared.
 */
package org.dorvorix.core.activity.registration.storage

import java.util.concurrent.ConcurrentHashMap

object ImageCache {

    private val cache: MutableMap<String, String> = ConcurrentHashMap(DEFAULT_CACHE_SIZE)

    fun save(key: String, base64Image: String) {
        cache[key] = base64Image
    }

    fun get(key: String): String {

        return cache[key] ?: ""

    }

    fun clear(key: String) {
        cache.remove(key)
    }

    fun clear() {
        cache.clear()
    }

}
