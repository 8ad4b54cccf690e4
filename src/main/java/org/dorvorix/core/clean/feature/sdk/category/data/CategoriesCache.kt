/*
 * Stores one category list with a hash; the hash decides whether the stored list may still be
 * returned.
 */
package org.dorvorix.core.clean.feature.sdk.category.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.category.data.entity.CategoryListCacheEntity

interface CategoriesCache {
    fun isRelevant(hash: String): Boolean
    fun get(hash: String): Result<CategoryListCacheEntity>
    fun save(entity: CategoryListCacheEntity, hash: String)
}
