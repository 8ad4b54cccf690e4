/*
 * Wraps the category list so it is cached as one object.
 */
package org.dorvorix.core.clean.feature.sdk.category.data.entity

data class CategoryListCacheEntity(val categories: List<CategoryCacheEntity>)
