/*
 * Sets the initial capacity of the image cache's map.
 */
@file:JvmName("ImageCacheKt")

package org.dorvorix.core.activity.registration.storage

internal const val DEFAULT_CACHE_SIZE: Int = 5
