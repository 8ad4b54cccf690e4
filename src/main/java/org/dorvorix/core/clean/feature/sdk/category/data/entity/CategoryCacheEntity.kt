/*
 * Cached form of one category; both fields may be null.
 */
package org.dorvorix.core.clean.feature.sdk.category.data.entity

data class CategoryCacheEntity(val id: Long?, val name: String?)
