/*
 * Backs the category cache with a shared-preferences cache. All three methods use one fixed key
 * and pass the caller's hash through unchanged, so the relevance check and storage format are left
 * to the underlying cache.
 */
package org.dorvorix.core.clean.feature.sdk.category.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.category.data.entity.CategoryListCacheEntity

class CategoriesCacheService(private val cache: SharedPreferencesCache<CategoryListCacheEntity>) : CategoriesCache {

    override fun isRelevant(hash: String) = cache.isRelevant(KEY_TRANSACTION_CATEGORIES, hash)

    override fun get(hash: String): Result<CategoryListCacheEntity> {
        return cache.get(
            KEY_TRANSACTION_CATEGORIES,
            CategoryListCacheEntity::class.java,
            hash
        )
    }

    override fun save(categories: CategoryListCacheEntity, hash: String) {
        cache.save(KEY_TRANSACTION_CATEGORIES, categories, hash)
    }

    companion object {
        /**
         * Only the hash argument varies between calls; the key never changes.
         */
        private const val KEY_TRANSACTION_CATEGORIES = "key_transaction_categories"
    }
}
