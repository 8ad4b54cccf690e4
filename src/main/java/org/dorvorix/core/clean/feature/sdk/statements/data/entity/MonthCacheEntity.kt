/*
 * Month and year with a selection flag, plus a derived cache key.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data.entity

/**
 * Cache key for month
 */
data class MonthCacheEntity(
    val month: Int,
    val year: Int,
    val selected: Boolean

) {
    /**
     * Built as month:year, so `selected` does not affect the key.
     */
    val key: String = "$month:$year"
}
