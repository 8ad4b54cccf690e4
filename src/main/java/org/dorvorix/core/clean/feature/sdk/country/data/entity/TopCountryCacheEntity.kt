/*
 * Holds one ranked country for the cache, and all four fields are non-null.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

data class TopCountryCacheEntity(val rank: Long, val id: Long, val code: String, val name: String)
