/*
 * Registers the category feature's dependencies in a Koin module. A network service and a
 * shared-preferences cache are singletons that feed one repository combining both, and the two
 * interactors are built fresh on each request.
 */
package org.dorvorix.core.clean.feature.sdk.category.di

import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.core.clean.feature.sdk.category.data.CategoriesApi
import org.dorvorix.core.clean.feature.sdk.category.data.CategoriesCache
import org.dorvorix.core.clean.feature.sdk.category.data.CategoriesCacheService
import org.dorvorix.core.clean.feature.sdk.category.data.CategoriesNetworkService
import org.dorvorix.core.clean.feature.sdk.category.data.CategoriesRepository
import org.dorvorix.core.clean.feature.sdk.category.data.entity.CategoryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.GetCategories
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.SetTransactionCategory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val categoriesModule = module {
    // The bind clause also registers this singleton under CategoriesApi, so a get() asking for
    // that interface resolves to this same instance.
    single { CategoriesNetworkService(get()) } bind CategoriesApi::class
    // Generic type arguments are erased at runtime, so this TypeQualifier is what lets the next
    // line's qualified get() pick this cache and not any other SharedPreferencesCache.
    single(TypeQualifier(CategoryListCacheEntity::class)) { SharedPreferencesCache<CategoryListCacheEntity>(androidContext()) }
    single { CategoriesCacheService(get(TypeQualifier(CategoryListCacheEntity::class))) } bind CategoriesCache::class

    single { CategoriesRepository.NetworkAndCache(get(), get()) } bind CategoriesRepository::class

    // The factory scope builds a new interactor on every injection, while the single entries above
    // keep one instance each.
    factory {
        GetCategories(get())
    }

    factory {
        SetTransactionCategory(get())
    }
}
