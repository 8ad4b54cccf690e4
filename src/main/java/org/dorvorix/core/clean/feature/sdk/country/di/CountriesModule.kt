/*
 * Registers the country feature's dependencies with Koin so that use cases, the repository, the
 * Retrofit API and two preference-backed caches can be injected. The use cases are factories,
 * built anew on each request, and read through the repository. The repository, the API and the
 * caches are singletons, one shared instance each. The two caches of the same generic type are
 * told apart by qualifiers keyed on their entity classes.
 */
package org.dorvorix.core.clean.feature.sdk.country.di

import androidx.core.util.Supplier
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesApi
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesRepository
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesStorageCache
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesStorageCacheService
import org.dorvorix.core.clean.feature.sdk.country.data.TopCountriesStorageCache
import org.dorvorix.core.clean.feature.sdk.country.data.TopCountriesStorageCacheService
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetCountryByCode
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetCountryById
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetMailingCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetTopCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.IsCountryMailing
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each cache gets a different fileSuffix, so the country and top-country caches are never built
 * with the same value.
 */
private const val FILE_SUFFIX_COUNTRY_CACHE = "country"
private const val FILE_SUFFIX_TOP_COUNTRY_CACHE = "topcountry"

val countriesModule: Module = module {
    factory {
        // The Supplier defers getAppConfig until the use case calls get(), so the config is read
        // at that point rather than once when the factory runs.
        GetCountries(
            repository = get(),
            appConfigSupplier = Supplier { getAppConfig() },
            getAppLanguage = get()
        )
    }
    factory {
        // Each lookup use case receives its own new GetCountries instance, because that definition
        // is a factory.
        GetCountryById(getCountries = get())
    }
    factory {
        GetCountryByCode(getCountries = get())
    }
    factory {
        GetTopCountries(
            repository = get(),
            appConfigSupplier = Supplier { getAppConfig() },
            getAppLanguage = get()
        )
    }
    factory {
        GetMailingCountries(
            repository = get(),
            appConfigSupplier = Supplier { getAppConfig() },
            getAppLanguage = get()
        )
    }
    factory {
        IsCountryMailing(getMailingCountries = get())
    }
    single {
        // The bind also registers this singleton under the CountriesRepository type, so injecting
        // the interface yields this same instance.
        CountriesRepository.NetworkAndCache(
            countriesApi = get(),
            countriesStorageCache = get(),
            topCountriesStorageCache = get(),
            currenciesStorageCache = get()
        )
    } bind CountriesRepository::class
    single { getRetrofit().create(CountriesApi::class.java) } bind CountriesApi::class
    single {
        // Generic type arguments are erased, so the qualifier is the only thing that picks the
        // country-list cache over the top-country one.
        @Suppress("RemoveExplicitTypeArguments")
        CountriesStorageCacheService(countriesCache = get<SharedPreferencesCache<CountryListCacheEntity>>(qualifier = TypeQualifier(CountryListCacheEntity::class)))
    } bind CountriesStorageCache::class
    // This qualifier must match the one requested above, or that lookup finds no definition.
    single(qualifier = TypeQualifier(CountryListCacheEntity::class)) {
        SharedPreferencesCache<CountryListCacheEntity>(
            context = androidContext(),
            fileSuffix = FILE_SUFFIX_COUNTRY_CACHE
        )
    }
    single {
        @Suppress("RemoveExplicitTypeArguments")
        TopCountriesStorageCacheService(topCountriesCache = get<SharedPreferencesCache<TopCountryListCacheEntity>>(qualifier = TypeQualifier(TopCountryListCacheEntity::class)))
    } bind TopCountriesStorageCache::class
    single(qualifier = TypeQualifier(TopCountryListCacheEntity::class)) {
        SharedPreferencesCache<TopCountryListCacheEntity>(
            context = androidContext(),
            fileSuffix = FILE_SUFFIX_TOP_COUNTRY_CACHE
        )
    }
}
