/*
 * Extension functions convert category data between network entities, the domain Category model
 * and the cache list entity.
 */
package org.dorvorix.core.clean.feature.sdk.category.domain.converter

import org.dorvorix.core.clean.feature.sdk.category.data.entity.CategoryCacheEntity
import org.dorvorix.core.clean.feature.sdk.category.data.entity.CategoryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.category.data.entity.CategoryNetworkEntity
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category

/**
 * A null id becomes 0 and a null SName becomes an empty string, so Category never holds nulls.
 */
fun CategoryNetworkEntity.toCategory() = Category(id ?: 0, SName ?: "")

fun List<Category>.toCategoryListCacheEntity() =
    CategoryListCacheEntity(map { CategoryCacheEntity(it.id, it.name) })

fun CategoryListCacheEntity.toCategories() = categories.map { Category(it.id ?: 0, it.name ?: "") }
