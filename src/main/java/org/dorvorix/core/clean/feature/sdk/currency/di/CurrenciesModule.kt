/*
 * Registers the currency feature's objects with Koin. Retrofit builds the currency API, and a
 * SharedPreferences cache is wrapped by the cache service. The repository combines the API, the
 * currency cache and the country cache. The API, caches and repository are singletons shared by
 * every consumer, while the interactors are factories built anew on each request.
 * CountriesStorageCache and GetAppLanguage are resolved from the graph, so a module loaded
 * alongside this one must define them.
 */
package org.dorvorix.core.clean.feature.sdk.currency.di

import androidx.core.util.Supplier
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesStorageCache
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesApi
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesRepository
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesStorageCache
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesStorageCacheService
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity
import org.dorvorix.core.clean.feature.sdk.currency.domain.interactor.GetAvailableCurrencies
import org.dorvorix.core.clean.feature.sdk.currency.domain.interactor.GetCurrency
import org.dorvorix.core.clean.feature.sdk.currency.domain.interactor.GetRegistrationCurrencies
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

private const val FILE_SUFFIX_CURRENCY_CACHE = "currency"
/**
 * Qualifier shared by the cache definition and its lookup in the cache service; both must use the
 * same name or resolution fails.
 */
private const val CURRENCY_LIST_CACHE_DEFINITION = "currency_list_cache_definition"

val currenciesModule: Module =
    module {

        // Data sources
        single { getRetrofit().create(CurrenciesApi::class.java) } bind CurrenciesApi::class
        single {
            CurrenciesStorageCacheService(
                get(named(CURRENCY_LIST_CACHE_DEFINITION))
            )
        } bind CurrenciesStorageCache::class
        single(named(CURRENCY_LIST_CACHE_DEFINITION)) {
            SharedPreferencesCache<CurrencyListCacheEntity>(
                androidContext(),
                FILE_SUFFIX_CURRENCY_CACHE
            )
        }

        // Repositories
        single {
            // Bound to CurrenciesRepository so the interactors' untyped get() calls receive this
            // one instance.
            CurrenciesRepository.NetworkAndCache(
                get<CurrenciesApi>(),
                get<CurrenciesStorageCache>(),
                get<CountriesStorageCache>()
            )
        } bind CurrenciesRepository::class

        // Interactor
        factory { GetAvailableCurrencies(get(), Supplier { getAppConfig() }, get<GetAppLanguage>()) }
        factory { GetCurrency(get()) }
        // The Supplier calls getAppConfig() only when the interactor asks for it, so the config is
        // read at use time rather than at construction.
        factory { GetRegistrationCurrencies(get(), Supplier { getAppConfig() }, get<GetAppLanguage>()) }
    }
